// Stand-in for the Bukkit server API (see README): a point in a world, with a facing in degrees.
package org.bukkit;

import org.bukkit.block.Block;
import org.bukkit.util.Vector;

public final class Location implements Cloneable {
	private final World world;
	private double x, y, z;
	private final float yaw, pitch;

	public Location(World world, double x, double y, double z) {
		this(world, x, y, z, 0, 0);
	}

	public Location(World world, double x, double y, double z, float yaw, float pitch) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
		this.yaw = yaw;
		this.pitch = pitch;
	}

	public World getWorld() {
		return world;
	}

	public Location add(Vector vector) {
		x += vector.getX();
		y += vector.getY();
		z += vector.getZ();
		return this;
	}

	public Location subtract(Location location) {
		x -= location.x;
		y -= location.y;
		z -= location.z;
		return this;
	}

	public Vector toVector() {
		return new Vector(x, y, z);
	}

	public double distance(Location location) {
		return toVector().subtract(location.toVector()).length();
	}

	/** The unit vector of the facing: yaw 0 looks toward +z, yaw 90 toward -x, pitch 90 down. */
	public Vector getDirection() {
		double horizontal = Math.cos(Math.toRadians(pitch));
		return new Vector(-Math.sin(Math.toRadians(yaw)) * horizontal, -Math.sin(Math.toRadians(pitch)),
				Math.cos(Math.toRadians(yaw)) * horizontal);
	}

	public Block getBlock() {
		return new Block(new Location(world, Math.floor(x), Math.floor(y), Math.floor(z)));
	}

	@Override
	public Location clone() {
		return new Location(world, x, y, z, yaw, pitch);
	}
}
