/*
 * Sends the shooting player the configured hit message from GarteVelPlugin when an arrow carrying
 * the zeus metadata damages an entity; other damage is ignored.
 */
package app.gartevel.debug;

import org.bukkit.entity.Arrow;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

import app.gartevel.GarteVelPlugin;

/**
 * Tells the shooter of an arrow tagged "zeus" by HomingBowListener that it hit.
 */
public final class HitListener implements Listener {

	@EventHandler
	private static void onEntityDamage(final EntityDamageByEntityEvent e) {
		if (!(e.getDamager() instanceof Arrow) || !e.getDamager().hasMetadata("zeus")) {
			return;
		}
		final Arrow a = (Arrow) e.getDamager();
		// A shooter that is not a Player gets no message, and the damage itself is left unchanged.
		if (a.getShooter() instanceof Player) {
			((Player) a.getShooter()).sendMessage(GarteVelPlugin.getHitMessage());
		}
	}
}
