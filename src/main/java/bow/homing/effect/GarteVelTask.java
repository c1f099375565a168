/*
 * Steers an arrow toward a living target once per tick until it can no longer hit. Each run
 * compares the arrow's heading with the direction to a point half a block above the target's
 * location, blends the two by a fixed angle weight, sets a new speed and adds a small upward push.
 * The run cancels itself once the arrow is on the ground or dead, the target is dead, or their
 * distance reaches the configured maximum.
 */
package bow.homing.effect;

import org.bukkit.entity.Arrow;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

import app.core.util.ParticleType;
import app.gartevel.GarteVelPlugin;
import app.gartevel.debug.DebugLog;

/**
 * Arrow task that steers an arrow towards its target every tick.
 */
public final class GarteVelTask extends BukkitRunnable {
	private final double homingStrength = GarteVelPlugin.getMaxRotationAngle();
	@SuppressWarnings("unused")
	private double speed;

	private Arrow arrow;
	private LivingEntity target;
	@SuppressWarnings("unused")
	private DebugLog tracker;

	public GarteVelTask(final Arrow arrow, final LivingEntity target, final Plugin plugin) {
		this.arrow = arrow;
		this.target = target;

		// Creating the object schedules it: the first run comes after one tick, then one every
		// tick.
		this.runTaskTimer(plugin, 1L, 1L);
	}

	@SuppressWarnings("deprecation")
	@Override
	public final void run() {
		final double speed = this.arrow.getVelocity().length();

		if (this.arrow.isOnGround() || this.arrow.isDead() || this.target.isDead() || isOutOfRange(arrow, target)) {

			cancel();
		} else {
			final Vector vecFromArrowToEntity = (this.target.getLocation().clone().add(new Vector(0, 0.5, 0)))
					.subtract(this.arrow.getLocation()).toVector();

			final Vector arrowVelocityNormal = this.arrow.getVelocity().clone().normalize();
			final Vector arrowToEntityNormal = vecFromArrowToEntity.clone().normalize();

			final double trajectoryAngle = arrowVelocityNormal.angle(arrowToEntityNormal);

			// Speed eases toward 1.4: speed 2.0 gives 1.94 and speed 1.0 gives 1.04, while a
			// blocking player within 8 blocks instead gives 2.0 × 0.6 = 1.2.
			double newSpeed = speed * 0.9 + 0.14;

			// Slower against a blocking player close by
			if (this.target instanceof Player && arrow.getLocation().distance(target.getLocation()) < 8
					&& ((Player) target).isBlocking()) {
				newSpeed = speed * 0.60;
			}

			Vector vector = null;

			if (trajectoryAngle < 0.12) {
				vector = arrowVelocityNormal.clone().multiply(newSpeed);
			} else {
				// The two weights sum to 1: an angle of 0.5 radians with strength 0.1 gives 0.8 on
				// the old heading and 0.2 toward the target.
				final Vector weightedTrajectory = arrowVelocityNormal.clone()
						.multiply((trajectoryAngle - this.homingStrength) / trajectoryAngle);
				final Vector weightedCurveToEntity = arrowToEntityNormal.clone()
						.multiply(this.homingStrength / trajectoryAngle);
				final Vector weightedTrajectoryToEntity = weightedTrajectory.add(weightedCurveToEntity);
				final Vector newTrajectory = weightedTrajectoryToEntity.clone().normalize();
				final Vector newTrajectoryWSpeed = newTrajectory.clone().multiply(newSpeed);

				vector = newTrajectoryWSpeed;
			}
			this.arrow.setVelocity(vector.add(new Vector(0, 0.03, 0)));

			if (GarteVelPlugin.isParticles()) {
				ParticleType.valueOf(GarteVelPlugin.getParticle()).spawn(0, 0, 0, 0.1f, 20, this.arrow.getLocation(),
						7);
			}
		}
	}

	private static boolean isOutOfRange(Arrow arrow, LivingEntity target) {
		return arrow.getLocation().distance(target.getLocation()) >= GarteVelPlugin.getMaxDistance();
	}
}
