/*
 * Starts the plugin through Harness on a fresh folder and checks its enable step, its gartevel
 * command and its main method. Each test dispatches command lines as a player or the console, then
 * reads player messages, inventories, the server's recipe list, the static getters of
 * GarteVelPlugin or captured standard output. Because those getters are static, they reflect
 * whichever server last enabled or reloaded the plugin.
 */
package app.gartevel;

import static app.gartevel.Harness.player;
import static app.gartevel.Harness.printed;
import static app.gartevel.Harness.start;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.ref.WeakReference;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import app.core.util.EntityKind;
import app.core.util.PlayerTypeRegistry;

class GarteVelPluginTest {
	/**
	 * JUnit gives each test its own empty directory, so every start writes its own config.yml.
	 */
	@TempDir
	Path folder;

	@Test
	void enablingWritesTheConfigPrintsTheBannerAndRegistersTheRecipe() throws Exception {
		// A one-element array lets the lambda passed to printed hand back the started server,
		// since a lambda can capture only effectively final locals.
		Server[] server = new Server[1];
		String out = printed(() -> server[0] = start(folder));

		// The config lands under plugins/GarteVel, the data folder that Server.loadPlugin gives
		// the plugin.
		assertTrue(Files.exists(folder.resolve("plugins/GarteVel/config.yml")));
		assertTrue(out.contains("has been \u00a7aenabled"), out);
		ShapedRecipe recipe = (ShapedRecipe) server[0].getRecipes().get(0);
		// The shape has three rows of three; A and C map to the ingredients checked below, and B
		// is left unchecked.
		assertArrayEquals(new String[] { " AB", "C B", " AB" }, recipe.getShape());
		assertEquals(Material.STICK, recipe.getIngredientMap().get('A'));
		assertEquals(Material.DIAMOND, recipe.getIngredientMap().get('C'));
		assertEquals("\u00a79Zeus", recipe.getResult().getItemMeta().getDisplayName());

		// Each Server starts with an empty recipe list, so a second start in a subfolder with
		// useRecipe false shows that no recipe is registered.
		assertTrue(start(folder.resolve("other"), "useRecipe: false").getRecipes().isEmpty());
	}

	@Test
	void gartevelAloneAnswersTheVersion() throws Exception {
		Server server = start(folder);
		// A bare gartevel has nothing after the command word, so the executor gets an empty args
		// array and prints the version to the console.
		String out = printed(() -> server.dispatchCommand(server.getConsoleSender(), "gartevel"));
		assertTrue(out.contains("Verion: 1.5.2"), out);
	}

	@Test
	void reloadPicksUpTheChangedFileOnlyWithPermission() throws Exception {
		Server server = start(folder);
		Path config = folder.resolve("plugins/GarteVel/config.yml");
		// Changes the item name only in the file on disk, so only a reload that rereads the file
		// can pick it up.
		Files.write(config, new String(Files.readAllBytes(config), "UTF-8").replace("&9Zeus", "&cThunder").getBytes("UTF-8"));

		Player guest = player(server, "Guest", 0, 0);
		server.dispatchCommand(guest, "gartevel reload");
		// The guest lacks gartevel.reload, so the item name keeps its value from the enable step.
		assertTrue(guest.messages.get(0).endsWith("You've no permission!"));
		assertEquals("\u00a79Zeus", GarteVelPlugin.getItemName());

		// A foreign recipe added before the reload shows that reload replaces only the plugin's
		// own recipe: afterwards the list holds this one first and the new recipe second, two in
		// all.
		ShapedRecipe other = new ShapedRecipe(new ItemStack(Material.STICK));
		server.getRecipes().add(other);
		Player admin = player(server, "Admin", 0, 0, "gartevel.reload");
		server.dispatchCommand(admin, "gartevel reload");
		assertTrue(admin.messages.get(0).endsWith("Config reloaded"));
		assertEquals("\u00a7cThunder", GarteVelPlugin.getItemName());
		assertEquals(2, server.getRecipes().size());
		assertSame(other, server.getRecipes().get(0));
		assertEquals("\u00a7cThunder", server.getRecipes().get(1).getResult().getItemMeta().getDisplayName());
	}

	@Test
	void giveHandsTheBowToPlayersOnly() throws Exception {
		Server server = start(folder);
		// With gartevel.give and no name argument, the player gives the bow to itself, and it
		// lands in slot 0.
		Player steve = player(server, "Steve", 0, 0, "gartevel.give");
		server.dispatchCommand(steve, "gartevel give");

		ItemStack bow = steve.getInventory().getItem(0);
		assertEquals(Material.BOW, bow.getType());
		assertEquals("\u00a79Zeus", bow.getItemMeta().getDisplayName());
		assertEquals(Arrays.asList("\u00a77The bow of the thunder god", "\u00a77Its arrows find their target"),
				bow.getItemMeta().getLore());
		// The levels come from the bundled config, since this test starts without changed lines.
		assertEquals(5, bow.getEnchantmentLevel(Enchantment.ARROW_DAMAGE));
		assertEquals(2, bow.getEnchantmentLevel(Enchantment.DURABILITY));
		assertEquals(Collections.singletonList("\u00a7aYou received Zeus!"), steve.messages);

		// The console is not a player, so give without a name is refused with a printed message.
		String out = printed(() -> server.dispatchCommand(server.getConsoleSender(), "gartevel give"));
		assertTrue(out.contains("Only players can run this command"), out);
	}

	@Test
	void giveToANamedPlayerFindsOnlyOnlinePlayers() throws Exception {
		Server server = start(folder);
		Player alex = player(server, "Alex", 0, 0);
		String out = printed(() -> {
			// The lowercase name still finds Alex, because Bukkit.getPlayer ignores letter case;
			// Nobody is not online, so that line prints Player not found.
			server.dispatchCommand(server.getConsoleSender(), "gartevel give alex");
			server.dispatchCommand(server.getConsoleSender(), "gartevel give Nobody");
		});

		assertEquals("\u00a79Zeus", alex.getInventory().getItem(0).getItemMeta().getDisplayName());
		assertEquals(Collections.singletonList("\u00a7aYou received Zeus!"), alex.messages);
		assertTrue(out.contains("Player not found"), out);
	}

	@Test
	void mobAndPlayerSwitchTheKindAndThreeWordsAreUnknown() throws Exception {
		Server server = start(folder);
		Player steve = player(server, "Steve", 0, 0);
		// Kind names switch the sender's kind in any letter case and send no message, as the
		// single message checked below shows.
		server.dispatchCommand(steve, "gartevel MOB");
		assertEquals(EntityKind.MOB, PlayerTypeRegistry.getKind(steve));
		server.dispatchCommand(steve, "gartevel player");
		assertEquals(EntityKind.PLAYER, PlayerTypeRegistry.getKind(steve));

		// Three words after gartevel fit no form, so the sender gets only the unknown-command
		// reply.
		server.dispatchCommand(steve, "gartevel give Alex now");
		assertEquals(Collections.singletonList(GarteVelPlugin.prefix + "Unkown Command"), steve.messages);

		// Removal must leave the player unreachable from the registry: the loop runs the collector
		// up to 50 times, 20 ms apart, until the weak reference clears.
		WeakReference<Player> left = new WeakReference<>(steve);
		steve.remove();
		steve = null;
		for (int i = 0; i < 50 && left.get() != null; i++) {
			System.gc();
			Thread.sleep(20);
		}
		assertNull(left.get());
	}

	@Test
	void missingLoreFallsBackAndAZeroDurabilityMultiplierStopsTheServer() throws Exception {
		// With the lore line replaced by an empty key, the bow's lore falls back to a single
		// Error_404 line.
		Server server = start(folder, "lore:");
		Player steve = player(server, "Steve", 0, 0, "gartevel.give");
		server.dispatchCommand(steve, "gartevel give");
		assertEquals(Collections.singletonList("\u00a7cError_404"), steve.getInventory().getItem(0).getItemMeta().getLore());

		Server[] stopped = new Server[1];
		// A DurabilityMultiplier of 0 makes enabling print the corrupt-config message and ask its
		// own server to stop, while the earlier server on the other folder keeps running.
		String out = printed(() -> stopped[0] = start(folder.resolve("zero"), "DurabilityMultiplier: 0"));
		assertTrue(out.contains("Corrupt Config File -> plugin/gartevel/config.yml"), out);
		assertTrue(stopped[0].isStopping());
		assertFalse(server.isStopping());
	}

	@Test
	void mainAnswersTheVersionOrTheBanner() throws Exception {
		// main needs no server: the VERSION argument prints the version line, and no arguments
		// print the banner.
		assertEquals("GarteVel Version: 1.5.2", printed(() -> GarteVelPlugin.main(new String[] { "VERSION" })).trim());
		assertEquals("GarteVel by Quill", printed(() -> GarteVelPlugin.main(new String[0])).trim());
	}
}
