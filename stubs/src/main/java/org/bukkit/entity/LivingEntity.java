// Stand-in for the Bukkit server API (see README): an entity with health and sight; there is no
// terrain to block it.
package org.bukkit.entity;

import java.util.HashSet;

import org.bukkit.Location;
import org.bukkit.block.Block;

public class LivingEntity extends Entity {
	private double health = 20;

	/** Host side: a mob of that name, or the base of a player. */
	public LivingEntity(String name, Location location) {
		super(name, location);
	}

	public double getHealth() {
		return health;
	}

	public void setHealth(double health) {
		this.health = health;
	}

	/** Takes the amount from the health; at 0 or below the entity dies. */
	public void damage(double amount) {
		health -= amount;
		if (health <= 0)
			remove();
	}

	public boolean hasLineOfSight(Entity other) {
		return other.getWorld() == getWorld();
	}

	/** The block maxDistance ahead along the facing. */
	public Block getTargetBlock(HashSet<Byte> transparent, int maxDistance) {
		return getLocation().add(location.getDirection().multiply(maxDistance)).getBlock();
	}
}
