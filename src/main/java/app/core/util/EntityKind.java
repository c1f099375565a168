/*
 * Two entity kinds; PlayerTypeRegistry treats any kind but MOB as PLAYER.
 */
package app.core.util;

public enum EntityKind {
    PLAYER, MOB
}
