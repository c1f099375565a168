// Stand-in for the Bukkit server API (see README): a crafting recipe and the item it makes.
package org.bukkit.inventory;

public interface Recipe {
	ItemStack getResult();
}
