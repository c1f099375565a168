// Stand-in for the Bukkit server API (see README): a world without terrain that keeps its entities
// and records the sounds played in it.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

public final class World {
	/** Host side: every entity in the world, added when it is created. */
	public final List<Entity> entities = new ArrayList<>();
	/** Host side: what was played, in order. */
	public final List<Sound> sounds = new ArrayList<>();

	public List<Entity> getEntities() {
		return new ArrayList<>(entities);
	}

	public List<Player> getPlayers() {
		List<Player> players = new ArrayList<>();
		for (Entity entity : entities)
			if (entity instanceof Player)
				players.add((Player) entity);
		return players;
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		sounds.add(sound);
	}
}
