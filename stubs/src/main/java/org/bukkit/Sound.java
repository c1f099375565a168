// Stand-in for the Bukkit server API (see README): the sound the default config names; nothing is heard.
package org.bukkit;

public enum Sound {
	ENTITY_LIGHTNING_THUNDER
}
