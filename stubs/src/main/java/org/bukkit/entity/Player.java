// Stand-in for the Bukkit server API (see README): an online player that keeps what it was sent and
// shown, and releases the bow in its hand.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.command.CommandSender;
import org.bukkit.event.entity.EntityShootBowEvent;

public class Player extends HumanEntity implements CommandSender {
	/** Host side: the permissions this player was given. */
	public final Set<String> permissions = new HashSet<>();
	/** Host side: what this player was sent and shown, in order. */
	public final List<String> messages = new ArrayList<>();
	public final List<Particle> particles = new ArrayList<>();
	public boolean blocking;

	public Player(String name, Location location) {
		super(name, location);
	}

	@Override
	public void sendMessage(String message) {
		messages.add(message);
	}

	@Override
	public boolean hasPermission(String name) {
		return permissions.contains(name);
	}

	public String getDisplayName() {
		return getName();
	}

	public boolean isBlocking() {
		return blocking;
	}

	public void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY,
			double offsetZ, double extra) {
		particles.add(particle);
	}

	/**
	 * Host side: releases the item in hand at a force from 0 to 1. The arrow leaves along the facing at
	 * force x 3 blocks a tick, and is removed when the shot event is cancelled.
	 */
	public Arrow shootBow(float force) {
		Arrow arrow = new Arrow(this, location);
		arrow.setVelocity(location.getDirection().multiply(force * 3));
		EntityShootBowEvent event = new EntityShootBowEvent(this, getItemInHand(), arrow, force);
		Bukkit.getServer().getPluginManager().callEvent(event);
		if (event.isCancelled())
			arrow.remove();
		return arrow;
	}
}
