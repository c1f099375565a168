// Stand-in for the Bukkit server API (see README): slots 0 and 1 are the inputs, 2 the result.
package org.bukkit.inventory;

public final class AnvilInventory extends Inventory {
	public AnvilInventory() {
		super(3);
	}
}
