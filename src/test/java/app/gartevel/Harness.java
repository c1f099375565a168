package app.gartevel;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Scanner;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.entity.Player;

/**
 * Starts the stand-in server in a fresh folder and loads the plugin as its start does.
 */
final class Harness {
	interface Action {
		void run() throws Exception;
	}

	/** Each "Key: value" line replaces that key's line of the bundled config.yml. */
	static Server start(Path folder, String... configLines) throws Exception {
		// A real server loads the plugin in a fresh class loader, so its static lore starts empty.
		GarteVelPlugin.lore.clear();
		if (configLines.length > 0) {
			String config;
			try (InputStream in = Harness.class.getClassLoader().getResourceAsStream("config.yml")) {
				config = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
			}
			for (String line : configLines)
				config = config.replaceAll("(?m)^" + line.split(":")[0] + ":.*$", line);
			Path file = folder.resolve("plugins/GarteVel/config.yml");
			Files.createDirectories(file.getParent());
			Files.write(file, config.getBytes(StandardCharsets.UTF_8));
		}
		Server server = new Server(folder.toFile());
		server.loadPlugin();
		return server;
	}

	/** A player at (x, 64, z) looking toward +z. */
	static Player player(Server server, String name, double x, double z, String... permissions) {
		Player player = new Player(name, new Location(server.getWorld(), x, 64, z));
		player.permissions.addAll(Arrays.asList(permissions));
		return player;
	}

	/** What the action printed to standard output and error. */
	static String printed(Action action) throws Exception {
		PrintStream out = System.out, err = System.err;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		PrintStream capture = new PrintStream(buffer, true, "UTF-8");
		System.setOut(capture);
		System.setErr(capture);
		try {
			action.run();
		} finally {
			System.setOut(out);
			System.setErr(err);
		}
		return buffer.toString("UTF-8");
	}
}
