/*
 * Exercises the bow's listeners end to end. Each test starts a server, gives the shooter the bow,
 * shoots with a draw force and advances ticks so the arrows fly. It then checks the target stored
 * in HomingBowListener, arrow velocities, messages, particles seen by players and sounds recorded
 * by the world. Arrows fly straight by their velocity and hit the first living entity within a
 * block of their path, so any turn comes from the plugin. Some tests call setUp again to restart
 * with changed config lines.
 */
package app.gartevel;

import static app.gartevel.Harness.player;
import static app.gartevel.Harness.start;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.Collections;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerItemHeldEvent;
import org.bukkit.inventory.AnvilInventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import bow.homing.effect.HomingBowListener;

/**
 * The shooter stands at the origin looking toward +z, so the block it looks at is 64 blocks ahead;
 * Alex stands 8 blocks off that line, near that block.
 */
class ZeusBowTest {
	@TempDir
	Path folder;
	/**
	 * setUp reassigns these fields, so a second call within a test replaces the server and both
	 * players.
	 */
	Server server;
	Player steve;
	Player alex;

	/**
	 * The shooter gets the give and use permissions and the bow in hand, and its give message is
	 * cleared so tests can index messages from zero; Alex stands at (8, 64, 60).
	 */
	private void setUp(String... configLines) throws Exception {
		server = start(folder, configLines);
		steve = player(server, "Steve", 0, 0, "gartevel.give", "gartevel.use");
		server.dispatchCommand(steve, "gartevel give");
		steve.messages.clear();
		alex = player(server, "Alex", 8, 60);
	}

	/**
	 * Advances at most 100 ticks and stops early once the arrow has hit something; an arrow that
	 * never lands just runs out the loop.
	 */
	private void tickUntilLanded(Arrow arrow) {
		for (int i = 0; i < 100 && !arrow.isOnGround(); i++)
			server.tick();
	}

	@Test
	void aFullShotTagsDamagesTheBowAndCapturesThePlayerNearTheTargetBlock() throws Exception {
		setUp();
		// A full draw of 1 tags the arrow, raises the bow's durability value to 10 after one shot
		// and captures the player near the looked-at block.
		Arrow arrow = steve.shootBow(1f);

		assertTrue(arrow.hasMetadata("zeus"));
		assertEquals(10, steve.getItemInHand().getDurability());
		assertSame(alex, HomingBowListener.getTarget(steve));
		assertEquals(Collections.singletonList("\u00a76Target captured: Alex"), steve.messages);
	}

	@Test
	void theShooterKindDecidesWhetherPlayersOrMobsAreCaptured() throws Exception {
		setUp();
		// With the only other player gone and a zombie near the looked-at block, a shooter of the
		// player kind finds no target; after switching to the mob kind the same shot captures the
		// zombie, and switching back clears the target.
		alex.remove();
		LivingEntity zombie = new LivingEntity("Zombie", new Location(server.getWorld(), -5, 64, 70));
		steve.shootBow(1f);
		assertFalse(HomingBowListener.hasTarget(steve));

		server.dispatchCommand(steve, "gartevel mob");
		steve.shootBow(1f);
		assertSame(zombie, HomingBowListener.getTarget(steve));
		server.dispatchCommand(steve, "gartevel player");
		assertFalse(HomingBowListener.hasTarget(steve));
	}

	@Test
	void aShotWithoutPermissionIsCancelledAndAWeakShotDoesNotHome() throws Exception {
		setUp();
		steve.permissions.remove("gartevel.use");
		// Without gartevel.use the shot is cancelled, the arrow is dead at once and the first
		// message refuses the use.
		assertTrue(steve.shootBow(1f).isDead());
		assertEquals("\u00a76You're not allowed to use this bow!", steve.messages.get(0));

		steve.permissions.add("gartevel.use");
		// A draw of 0.1 is still tagged but sets no target, so the arrow keeps its straight line
		// past Alex, 8 blocks to the side, and never lands.
		Arrow weak = steve.shootBow(0.1f);
		assertTrue(weak.hasMetadata("zeus"));
		assertFalse(HomingBowListener.hasTarget(steve));
		tickUntilLanded(weak);
		assertFalse(weak.isOnGround());
	}

	@Test
	void theArrowTurnsOntoATargetOffItsLineAndShowsItsTrail() throws Exception {
		setUp();
		// A player 40 blocks to the side sees no particles, so the trail and hit effects reach
		// only players near them.
		Player far = player(server, "Far", 40, 0);
		Arrow arrow = steve.shootBow(1f);
		tickUntilLanded(arrow);

		assertTrue(arrow.isOnGround());
		assertTrue(alex.particles.contains(Particle.FIREWORKS_SPARK));
		assertTrue(far.particles.isEmpty());
		int seen = alex.particles.size();
		// Once the arrow is on the ground, a further tick adds no trail particles.
		server.tick();
		assertEquals(seen, alex.particles.size());
	}

	@Test
	void homingStopsWhenTheTargetDiesOrIsOutOfRange() throws Exception {
		setUp();
		Arrow arrow = steve.shootBow(1f);
		server.tick();
		// After one homing tick the speed is below 3; once the target is removed, steering stops
		// and the speed holds over the next tick.
		assertTrue(arrow.getVelocity().length() < 3);
		alex.remove();
		double speed = arrow.getVelocity().length();
		server.tick();
		assertEquals(speed, arrow.getVelocity().length(), 1e-9);

		// With MaxDistance 50 the target is still captured, but at about 60 blocks away it is out
		// of range, so after a tick the arrow keeps its launch speed of 3.
		setUp("MaxDistance: 50");
		arrow = steve.shootBow(1f);
		assertSame(alex, HomingBowListener.getTarget(steve));
		server.tick();
		assertEquals(3, arrow.getVelocity().length(), 1e-9);
	}

	@Test
	void theHitShowsParticlesPlaysTheSoundAndTellsTheShooter() throws Exception {
		setUp();
		// Message 0 is the target-capture line, so the hit message is message 1.
		tickUntilLanded(steve.shootBow(1f));
		assertTrue(alex.particles.contains(Particle.EXPLOSION_LARGE));
		assertEquals(Collections.singletonList(Sound.ENTITY_LIGHTNING_THUNDER), server.getWorld().sounds);
		assertEquals("\u00a7cHit!", steve.messages.get(1));

		// A separate folder keeps the quiet config apart; with particles and sounds off, the hit
		// still sends the shooter its message.
		folder = folder.resolve("quiet");
		setUp("Particles: false", "Sounds: false");
		tickUntilLanded(steve.shootBow(1f));
		assertTrue(alex.particles.isEmpty());
		assertTrue(server.getWorld().sounds.isEmpty());
		assertEquals("\u00a7cHit!", steve.messages.get(1));
	}

	@Test
	void theTargetIsClearedWhenTheShotKillsIt() throws Exception {
		setUp();
		tickUntilLanded(steve.shootBow(1f));
		assertSame(alex, HomingBowListener.getTarget(steve));

		// The first shot shows that a surviving target stays stored; at 1 health the second shot
		// kills it, and the listener then clears it.
		alex.setHealth(1);
		tickUntilLanded(steve.shootBow(1f));
		assertTrue(alex.isDead());
		assertFalse(HomingBowListener.hasTarget(steve));
	}

	@Test
	void switchingAwayFromABowClearsTheTarget() throws Exception {
		setUp();
		steve.shootBow(1f);
		// Switching to another slot that holds a bow keeps the target, while switching to the
		// empty slot 2 clears it.
		steve.getInventory().setItem(1, new ItemStack(Material.BOW));
		server.getPluginManager().callEvent(new PlayerItemHeldEvent(steve, 1));
		assertTrue(HomingBowListener.hasTarget(steve));

		server.getPluginManager().callEvent(new PlayerItemHeldEvent(steve, 2));
		assertFalse(HomingBowListener.hasTarget(steve));
	}

	@Test
	void takingTheAnvilResultRepairsTheBowOnlyWithTheSecondSlotEmpty() throws Exception {
		setUp();
		ItemStack bow = steve.getItemInHand();
		bow.setDurability((short) 100);
		ItemStack result = new ItemStack(Material.BOW);
		ItemMeta renamed = bow.getItemMeta();
		renamed.setDisplayName("Renamed");
		result.setItemMeta(renamed);
		AnvilInventory anvil = new AnvilInventory();
		InventoryView view = new InventoryView(anvil, steve);
		anvil.setItem(0, bow);
		anvil.setItem(1, new ItemStack(Material.DIAMOND));
		anvil.setItem(2, result);

		// Raw slot 5 lies outside the anvil's three slots, so that click is left alone; taking the
		// result from slot 2 while slot 1 holds an item is cancelled.
		InventoryClickEvent ownInventory = new InventoryClickEvent(view, 5);
		server.getPluginManager().callEvent(ownInventory);
		assertFalse(ownInventory.isCancelled());
		InventoryClickEvent withSecondSlot = new InventoryClickEvent(view, 2);
		server.getPluginManager().callEvent(withSecondSlot);
		assertTrue(withSecondSlot.isCancelled());

		// With slot 1 empty, taking the result restores the configured name and the bow's lore,
		// resets durability to 0 and empties the input slot.
		anvil.setItem(1, null);
		server.getPluginManager().callEvent(new InventoryClickEvent(view, 2));
		assertEquals("\u00a79Zeus", result.getItemMeta().getDisplayName());
		assertEquals(bow.getItemMeta().getLore(), result.getItemMeta().getLore());
		assertEquals(0, result.getDurability());
		assertEquals(Material.AIR, anvil.getItem(0).getType());
	}
}
