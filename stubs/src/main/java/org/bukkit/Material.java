// Stand-in for the Bukkit server API (see README): the materials the plugin and its default config
// name, with their numeric ids.
package org.bukkit;

public enum Material {
	AIR(0), DIAMOND(264), STICK(280), STRING(287), BOW(261);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	/** The material of that exact name, or null. */
	public static Material getMaterial(String name) {
		for (Material material : values())
			if (material.name().equals(name))
				return material;
		return null;
	}
}
