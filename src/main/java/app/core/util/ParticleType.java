package app.core.util;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.entity.Player;

/**
 * Particle kinds that the config names in Particle and ParticleHit, each shown as the server's
 * particle of the same name.
 */
public enum ParticleType {
    CLOUD, CRIT, CRIT_MAGIC, EXPLOSION_LARGE, FIREWORKS_SPARK, FLAME, HEART, PORTAL, SMOKE_NORMAL, SPELL_WITCH;

    private final Particle particle = Particle.valueOf(name());

    /**
     * Shows amount particles at center to every player in its world within range blocks.
     */
    public void spawn(float offsetX, float offsetY, float offsetZ, float speed, int amount, Location center, double range) {
        for (Player player : center.getWorld().getPlayers()) {
            if (player.getLocation().distance(center) <= range) {
                player.spawnParticle(particle, center, amount, offsetX, offsetY, offsetZ, speed);
            }
        }
    }
}
