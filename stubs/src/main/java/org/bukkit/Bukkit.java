// Stand-in for the Bukkit server API (see README): static access to the one running server.
package org.bukkit;

import java.util.Iterator;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Recipe;

public final class Bukkit {
	static Server server;

	private Bukkit() {}

	public static Server getServer() {
		return server;
	}

	public static ConsoleCommandSender getConsoleSender() {
		return server.getConsoleSender();
	}

	/** The online player of that name, in any letter case, or null. */
	public static Player getPlayer(String name) {
		for (Player player : server.getWorld().getPlayers())
			if (player.getName().equalsIgnoreCase(name))
				return player;
		return null;
	}

	public static boolean addRecipe(Recipe recipe) {
		return server.getRecipes().add(recipe);
	}

	/** Every recipe of the server; remove takes one out. */
	public static Iterator<Recipe> recipeIterator() {
		return server.getRecipes().iterator();
	}
}
