// Stand-in for the Bukkit server API (see README): an arrow that flies straight by its velocity
// (no gravity, no terrain) until it passes within a block of a living entity, and damages it by twice
// its speed.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.util.Vector;

public final class Arrow extends Entity {
	private final LivingEntity shooter;
	private boolean onGround;

	public Arrow(LivingEntity shooter, Location location) {
		super("Arrow", location);
		this.shooter = shooter;
	}

	public LivingEntity getShooter() {
		return shooter;
	}

	public boolean isOnGround() {
		return onGround;
	}

	/**
	 * Host side, once a tick: moves by the velocity. Passing within a block of a living entity other
	 * than the shooter damages it, unless the damage event is cancelled, then hits, and the arrow lies on
	 * the ground.
	 */
	public void fly() {
		if (onGround || isDead())
			return;
		Vector from = location.toVector();
		Vector step = getVelocity();
		location.add(step);
		for (Entity entity : getWorld().getEntities())
			if (entity instanceof LivingEntity && entity != shooter && !entity.isDead()
					&& distance(from, step, entity.getLocation().toVector()) <= 1) {
				PluginManager pluginManager = Bukkit.getServer().getPluginManager();
				EntityDamageByEntityEvent damage = new EntityDamageByEntityEvent(this, entity, step.length() * 2);
				pluginManager.callEvent(damage);
				if (!damage.isCancelled())
					((LivingEntity) entity).damage(damage.getFinalDamage());
				pluginManager.callEvent(new ProjectileHitEvent(this));
				onGround = true;
				setVelocity(new Vector());
				return;
			}
	}

	/** The distance from point to the segment from start to start + step. */
	private static double distance(Vector start, Vector step, Vector point) {
		double squared = step.dot(step);
		double along = squared == 0 ? 0 : Math.max(0, Math.min(1, point.clone().subtract(start).dot(step) / squared));
		return start.clone().add(step.clone().multiply(along)).subtract(point).length();
	}
}
