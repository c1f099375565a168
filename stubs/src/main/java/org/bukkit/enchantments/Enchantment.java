// Stand-in for the Bukkit server API (see README): the enchantments the plugin names.
package org.bukkit.enchantments;

public enum Enchantment {
	ARROW_DAMAGE, DURABILITY
}
