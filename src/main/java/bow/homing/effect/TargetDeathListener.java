package bow.homing.effect;

import org.bukkit.entity.Arrow;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

/**
 * Clear homing target when a player's current target dies.
 */
public final class TargetDeathListener implements Listener {




	/**
	 * Clear homing target when it dies.
	 */
	@EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
	private static void onEntityDamage(final EntityDamageByEntityEvent e) {
		Player p;
		// Only the damager's own stored target is cleared, an arrow counting as its shooter, and only
		// if this damage, not yet taken from the health, leaves it at 0 or below.
		Object damager = e.getDamager() instanceof Arrow ? ((Arrow) e.getDamager()).getShooter() : e.getDamager();
		if (damager instanceof Player && e.getEntity() instanceof LivingEntity
				&& ((LivingEntity) e.getEntity()).getHealth() - e.getFinalDamage() <= 0
				&& HomingBowListener.hasTarget(p = (Player) damager)
				&& HomingBowListener.getTarget(p) == e.getEntity()) {
			HomingBowListener.clearTarget(p);
			System.err.print("Debug: Target died");
		}
	}
}
