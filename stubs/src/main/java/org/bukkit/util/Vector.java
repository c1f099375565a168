// Stand-in for the Bukkit server API (see README): a 3D vector; the changing methods change this one.
package org.bukkit.util;

public final class Vector implements Cloneable {
	private double x, y, z;

	public Vector() {
	}

	public Vector(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getZ() {
		return z;
	}

	public double length() {
		return Math.sqrt(dot(this));
	}

	public double dot(Vector other) {
		return x * other.x + y * other.y + z * other.z;
	}

	/** The angle to other in radians, from 0 to pi. */
	public double angle(Vector other) {
		return Math.acos(Math.max(-1, Math.min(1, dot(other) / (length() * other.length()))));
	}

	public Vector add(Vector other) {
		x += other.x;
		y += other.y;
		z += other.z;
		return this;
	}

	public Vector subtract(Vector other) {
		return add(other.clone().multiply(-1));
	}

	public Vector multiply(double factor) {
		x *= factor;
		y *= factor;
		z *= factor;
		return this;
	}

	public Vector normalize() {
		return multiply(1 / length());
	}

	@Override
	public Vector clone() {
		return new Vector(x, y, z);
	}
}
