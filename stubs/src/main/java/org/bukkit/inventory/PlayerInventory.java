// Stand-in for the Bukkit server API (see README): a player's 36 slots; slot 0 is the one in hand.
package org.bukkit.inventory;

import org.bukkit.Material;

public final class PlayerInventory extends Inventory {
	public PlayerInventory() {
		super(36);
	}

	/** Puts each item into the first empty slot; what does not fit is dropped. */
	public void addItem(ItemStack... items) {
		for (ItemStack item : items)
			for (int i = 0; i < getSize(); i++)
				if (getItem(i) == null || getItem(i).getType() == Material.AIR) {
					setItem(i, item);
					break;
				}
	}

	/** The item in hand; air when the hand is empty. */
	public ItemStack getItemInHand() {
		return getItem(0) == null ? new ItemStack(Material.AIR) : getItem(0);
	}
}
