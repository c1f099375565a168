// Stand-in for the Bukkit server API (see README): one world, one plugin from plugin.yml, commands,
// ticks and a console read from standard input. Nothing is drawn, played or sent over a network.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.inventory.Recipe;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public final class Server {
	private final File folder;
	private final World world = new World();
	private final PluginManager pluginManager = new PluginManager();
	private final ConsoleCommandSender console = new ConsoleCommandSender();
	private final List<Recipe> recipes = new ArrayList<>();
	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final List<BukkitRunnable> tasks = new ArrayList<>();
	private long currentTick;
	private boolean stopping;

	/** A server whose plugins keep their data under folder/plugins. */
	public Server(File folder) {
		this.folder = folder;
		Bukkit.server = this;
	}

	/** Reads plugin.yml from the class path, creates its main class and enables it. */
	public void loadPlugin() throws ReflectiveOperationException {
		PluginDescriptionFile description = new PluginDescriptionFile(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain()).newInstance();
		plugin.init(this, description, new File(folder, "plugins/" + description.getName()));
		plugins.add(plugin);
		plugin.onEnable();
	}

	/** Runs a command line, without its slash, for the sender. */
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.trim().split("\\s+");
		for (JavaPlugin plugin : plugins) {
			PluginCommand command = plugin.getCommand(words[0]);
			if (command != null && command.getExecutor() != null)
				return command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
		sender.sendMessage("Unknown command");
		return false;
	}

	/** One tick: the tasks due, then every arrow in flight. */
	public void tick() {
		currentTick++;
		for (BukkitRunnable task : new ArrayList<>(tasks))
			if (task.isCancelled())
				tasks.remove(task);
			else if (task.isDue(currentTick))
				task.run();
		for (Entity entity : world.getEntities())
			if (entity instanceof Arrow)
				((Arrow) entity).fly();
	}

	public void schedule(BukkitRunnable task) {
		tasks.add(task);
	}

	public long getCurrentTick() {
		return currentTick;
	}

	/** Asks the server to stop; the console loop ends and the plugins are disabled. */
	public void shutdown() {
		stopping = true;
	}

	public boolean isStopping() {
		return stopping;
	}

	public void stop() {
		stopping = true;
		for (JavaPlugin plugin : plugins)
			plugin.onDisable();
		plugins.clear();
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	public World getWorld() {
		return world;
	}

	public List<Recipe> getRecipes() {
		return recipes;
	}

	/** The start: loads the plugin, runs each console line, stops at the end of input. */
	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."));
		server.loadPlugin();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while (!server.isStopping() && (line = in.readLine()) != null)
			if (!line.trim().isEmpty())
				server.dispatchCommand(server.getConsoleSender(), line);
		server.stop();
	}
}
