/*
 * Checks the case-insensitive kind lookup of PlayerTypeRegistry and the wrapper-aware class
 * matching of PrimitiveType.
 */
package app.core.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class RulesTest {
	@Test
	void kindsIgnoreCaseAndDefaultToPlayer() {
		// Kind names match in any letter case, while unknown names and null are rejected.
		assertTrue(PlayerTypeRegistry.isValidKind("mOb"));
		assertFalse(PlayerTypeRegistry.isValidKind("zombie"));
		assertFalse(PlayerTypeRegistry.isValidKind(null));

		// A player that was never given a kind is reported as PLAYER.
		Player player = new Player("Steve", new Location(new World(), 0, 0, 0));
		assertEquals(EntityKind.PLAYER, PlayerTypeRegistry.getKind(player));
	}

	@Test
	void primitivesMatchTheirWrappersButNotOtherPrimitives() {
		// toPrimitives maps each wrapper to its primitive and leaves other classes as they are;
		// null yields an empty array.
		Class[] wrappers = PrimitiveType.toPrimitives(new Class[] { Integer.class, String.class });
		assertArrayEquals(new Class[] { int.class, String.class }, wrappers);
		assertEquals(0, PrimitiveType.toPrimitives(null).length);

		// The first array accepts the second element by element: int takes int, and Object takes
		// String.
		assertTrue(PrimitiveType.matches(new Class[] { int.class, Object.class }, wrappers));
		// A primitive does not match another primitive, so short does not take int.
		assertFalse(PrimitiveType.matches(new Class[] { short.class }, new Class[] { int.class }));
		// Arrays of different length do not match, here one type against two.
		assertFalse(PrimitiveType.matches(new Class[] { int.class }, wrappers));
		// A null array fails the match, while two empty arrays match.
		assertFalse(PrimitiveType.matches(null, new Class[0]));
		assertTrue(PrimitiveType.matches(new Class[0], new Class[0]));
	}
}
