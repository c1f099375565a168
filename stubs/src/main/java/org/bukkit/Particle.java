// Stand-in for the Bukkit server API (see README): the particles ParticleType names; nothing is drawn.
package org.bukkit;

public enum Particle {
	CLOUD, CRIT, CRIT_MAGIC, EXPLOSION_LARGE, FIREWORKS_SPARK, FLAME, HEART, PORTAL, SMOKE_NORMAL, SPELL_WITCH
}
