// Stand-in for the Bukkit server API (see README): a projectile hit something.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;

public final class ProjectileHitEvent extends Event {
	private final Entity projectile;

	public ProjectileHitEvent(Entity projectile) {
		this.projectile = projectile;
	}

	public Entity getEntity() {
		return projectile;
	}
}
