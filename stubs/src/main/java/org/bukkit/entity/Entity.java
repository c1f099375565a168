// Stand-in for the Bukkit server API (see README): an entity with a place, a velocity and metadata.
package org.bukkit.entity;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.util.Vector;

public class Entity {
	private final String name;
	protected final Location location;
	private Vector velocity = new Vector();
	private boolean dead;
	private final Map<String, FixedMetadataValue> metadata = new HashMap<>();

	/** Host side: creates the entity in the location's world. */
	public Entity(String name, Location location) {
		this.name = name;
		this.location = location.clone();
		location.getWorld().entities.add(this);
	}

	public String getName() {
		return name;
	}

	public Location getLocation() {
		return location.clone();
	}

	public World getWorld() {
		return location.getWorld();
	}

	public Vector getVelocity() {
		return velocity.clone();
	}

	public void setVelocity(Vector velocity) {
		this.velocity = velocity.clone();
	}

	public boolean isDead() {
		return dead;
	}

	/** Takes the entity out of its world; it is dead from then on. */
	public void remove() {
		dead = true;
		getWorld().entities.remove(this);
	}

	public void setMetadata(String key, FixedMetadataValue value) {
		metadata.put(key, value);
	}

	public boolean hasMetadata(String key) {
		return metadata.containsKey(key);
	}
}
