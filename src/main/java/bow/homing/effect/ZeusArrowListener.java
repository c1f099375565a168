/*
 * Plays hit effects for arrows that HomingBowListener tagged with "zeus" metadata; the tag is set
 * on every permitted shot of the configured bow, including weak draws that never home. Particles
 * and sound each depend on their own config toggle.
 */
package bow.homing.effect;

import org.bukkit.Sound;
import org.bukkit.entity.Arrow;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.ProjectileHitEvent;

import app.core.util.ParticleType;
import app.gartevel.GarteVelPlugin;

public final class ZeusArrowListener implements Listener {



	@EventHandler
	private static void onProjectileHit(final ProjectileHitEvent e) {
		if (!(e.getEntity() instanceof Arrow)) {
			return;
		}
		final Arrow a = (Arrow) e.getEntity();

		if (!e.getEntity().hasMetadata("zeus")) {
			return;
		}

		// Particles
		
		if (GarteVelPlugin.isParticles()) {
			ParticleType.valueOf(GarteVelPlugin.getParticleHit()).spawn(1f, 1f, 1f, 0.2f,
					100, a.getLocation(), 45);
		}
		
		// Impact Sound
		if (GarteVelPlugin.isSounds()) {
			String sound = GarteVelPlugin.getSound();
			a.getWorld().playSound(a.getLocation(), Sound.valueOf(sound), 2, 2);
		}
	}
}
