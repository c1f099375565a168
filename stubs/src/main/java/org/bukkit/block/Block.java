// Stand-in for the Bukkit server API (see README): a block position; there is no terrain.
package org.bukkit.block;

import org.bukkit.Location;

public final class Block {
	private final Location location;

	public Block(Location location) {
		this.location = location;
	}

	public Location getLocation() {
		return location.clone();
	}
}
