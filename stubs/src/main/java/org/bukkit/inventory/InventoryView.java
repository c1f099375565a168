// Stand-in for the Bukkit server API (see README): an open inventory above the player's own. Raw slots
// number the top slots first, then the player's.
package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;

public final class InventoryView {
	private final Inventory top;
	private final HumanEntity player;

	public InventoryView(Inventory top, HumanEntity player) {
		this.top = top;
		this.player = player;
	}

	public Inventory getTopInventory() {
		return top;
	}

	public HumanEntity getPlayer() {
		return player;
	}

	/** A top slot keeps its number; a raw slot in the player's inventory gets that inventory's own. */
	public int convertSlot(int rawSlot) {
		return rawSlot < top.getSize() ? rawSlot : rawSlot - top.getSize();
	}
}
