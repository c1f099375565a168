/*
 * Keeps one static, process-wide kind per player, falling back to PLAYER when none is set;
 * isValidKind checks a string against the kind names, ignoring case. Setting a kind also calls
 * HomingBowListener.clearTarget for that player.
 */
package app.core.util;

import java.util.WeakHashMap;

import org.bukkit.entity.Player;

import bow.homing.effect.HomingBowListener;

public final class PlayerTypeRegistry {

    /**
     * Static map keyed by Player; it holds the players weakly, so a player who has left is dropped.
     */
    private static final WeakHashMap<Player, EntityKind> playerKinds = new WeakHashMap<>();
    private HomingBowListener playerSync;

    public PlayerTypeRegistry() {
    }

    public static boolean isValidKind(String input) {
        for (EntityKind kind : EntityKind.values()) {
            // A null input never matches, since equalsIgnoreCase returns false for null.
            if (kind.name().equalsIgnoreCase(input)) {
                return true;
            }
        }
        return false;
    }

    public static EntityKind getKind(Player player) {
        if (!playerKinds.containsKey(player)) {
            return EntityKind.PLAYER;
        }
        // A stored null, or any value other than MOB, still yields PLAYER.
        return playerKinds.get(player) == EntityKind.MOB ? EntityKind.MOB : EntityKind.PLAYER;
    }

    public static void setKind(Player player, EntityKind kind) {
        // Overwrites any earlier kind for the same player.
        playerKinds.put(player, kind);
        HomingBowListener.clearTarget(player);
    }
}
