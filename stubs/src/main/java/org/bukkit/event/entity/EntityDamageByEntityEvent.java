// Stand-in for the Bukkit server API (see README): one entity is about to damage another.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;

public final class EntityDamageByEntityEvent extends Event {
	private final Entity damager;
	private final Entity entity;
	private final double damage;

	public EntityDamageByEntityEvent(Entity damager, Entity entity, double damage) {
		this.damager = damager;
		this.entity = entity;
		this.damage = damage;
	}

	public Entity getDamager() {
		return damager;
	}

	public Entity getEntity() {
		return entity;
	}

	/** The health the entity loses; there is no armour to lessen it. */
	public double getFinalDamage() {
		return damage;
	}
}
