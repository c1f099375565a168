package bow.homing.effect;

import app.core.util.EntityKind;
import app.core.util.PlayerTypeRegistry;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.WeakHashMap;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityShootBowEvent;
import org.bukkit.event.player.PlayerItemHeldEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.util.Vector;

import app.gartevel.GarteVelPlugin;

/**
 * Picks a homing target when a player shoots the configured bow and starts a
 * homing task for the arrow.
 */
public final class HomingBowListener implements Listener {

    /**
     * Maps a shooting Player to its target Entity. Only living, non-dead entities are ever put.
     * Entries stay until the target dies, a shot finds none, the player switches away from a bow,
     * or the player, held weakly, has left.
     */
    private static WeakHashMap homingTargets = new WeakHashMap();

    private float angleStep;

    private float angleLimit;

    private float lastYaw;

    private float lastPitch;

    private int cooldownTicks;

    private int maxTicks;

    /*
     * Remove the target of the given player
     */
    public static void clearTarget(Player player) {
        homingTargets.remove(player);
    }

    /*
     * Check whether player has target
     */
    public static boolean hasTarget(Player player) {
        return homingTargets.containsKey(player);
    }

    /*
     * Get target of player
     */
    public static Entity getTarget(Player player) {
        if (!homingTargets.containsKey(player))
            return null;
        return (Entity) homingTargets.get(player);
    }

    /*
     * Handles a shot from the homing bow
     */
    @EventHandler
    private static void onShootBow(final EntityShootBowEvent e) {
        if (!(e.getProjectile() instanceof Arrow)) {
            return;
        }
        if (!(e.getEntity() instanceof Player)) {
            return;
        }

        Player player = (Player) (e.getEntity());

        // A stored target that has died is dropped, so this shot searches again.
        if (homingTargets.containsKey(player)) {
            if (((Entity) homingTargets.get(player)).isDead())
                homingTargets.remove(player);
        }

        final ItemStack item = e.getBow();
        if (item == null) {
            return;
        }
        // The bow's type is compared with the plugin's bow material, and its display name must
        // match exactly.
        if (item.getType() == GarteVelPlugin.getBowMaterial()) {
            if (item.hasItemMeta() && item.getItemMeta().hasDisplayName()) {
                if (item.getItemMeta().getDisplayName().equals(GarteVelPlugin.getItemName())) {
                    if (!player.hasPermission("gartevel.use")) {
                        player.sendMessage(ChatColor.GOLD + "You're not allowed to use this bow!");
                        e.setCancelled(true);

                    } else {

                        short durabilityMultiplier = GarteVelPlugin.getDurabilityMultiplier();
                        if (item.getType() != Material.BOW) {
                            System.err.print("damageBow() was not succesfully executed");
                            System.err.println();
                        }
                        // Durability counts the damage taken. Example: durability 30 and multiplier 2
                        // give 30 + 20 = 50, cast back to short.
                        item.setDurability((short) (item.getDurability() + durabilityMultiplier * 10));

                        final Arrow a = (Arrow) e.getProjectile();
                        // The tag is set before the force check, so weak shots still get hit
                        // effects.
                        a.setMetadata("zeus", new FixedMetadataValue(GarteVelPlugin.getPlugin(), "zeus_0"));
                        
                        Entity bestE = null;

                        // Weakly drawn shots do not home
                        double bowcharge = e.getForce();
                        // Force runs from 0 to 1. Below 0.2 the arrow flies normally and the
                        // stored target is left as it is.
                        if (bowcharge < 0.2) {
                            return;
                        }

                        if (!homingTargets.containsKey(player)) {
                            // Look for a target around the block the player is looking at
                            
                            Block targetblock = player.getTargetBlock((HashSet<Byte>) null, 64);
                            // The first matching entity in iteration order is chosen, not the
                            // nearest.
                            List<Entity> nearby = getNearbyEntities(targetblock.getLocation());
                            for (Entity entity : nearby) {

                                // isPlayer checks the shooter's kind, not the entity's. Players
                                // are only targeted when the shooter is of the PLAYER kind.
                                if (entity instanceof Player && isPlayer(PlayerTypeRegistry.getKind(player))) {
                                    Player victim = (Player) entity;

                                    if (player.hasLineOfSight(entity) && entity instanceof LivingEntity && !entity.isDead()) {
                                        Vector toEntity = entity.getLocation().toVector().clone()
                                                .subtract(player.getLocation().toVector());
                                        double angle = a.getVelocity().angle(toEntity);

                                        // Vector.angle returns 0 to π radians, so this bound
                                        // passes for any angle that is a number.
                                        if (angle < 18.283185307179586) {
                                            bestE = entity;
                                            homingTargets.put(player, bestE);
                                            player.sendMessage(GarteVelPlugin.getCapturedMessage().replace("%entity%",
                                                    victim.getDisplayName()));
                                            break;
                                        }
                                    }
                                }

                                // Non-player targets, only when the shooter is not of the player kind
                                if (!((entity instanceof Player) || isPlayer(PlayerTypeRegistry.getKind(player)))) {
                                    if (player.hasLineOfSight(entity) && entity instanceof LivingEntity && !entity.isDead()) {
                                        Vector toEntity = entity.getLocation().toVector().clone()
                                                .subtract(player.getLocation().toVector());
                                        double angle = a.getVelocity().angle(toEntity);

                                        if (angle < 18.283185307179586) {
                                            bestE = entity;
                                            homingTargets.put(player, bestE);
                                            player.sendMessage(GarteVelPlugin.getCapturedMessage().replace("%entity%",
                                                    entity.getName()));
                                            break;
                                        }
                                    }

                                }
                            }
                        } else {
                            // You have a target so let's home in
                            bestE = (Entity) homingTargets.get(player);
                        }

                        // The cast holds because only LivingEntity instances are stored.
                        if (bestE != null && !bestE.isDead()) {
                            LivingEntity bestEntity = (LivingEntity) bestE;
                            new GarteVelTask(a, bestEntity, GarteVelPlugin.getPlugin());
                        } else {
                            // No target was found, so any leftover entry is removed.
                            homingTargets.remove(player);
                        }
                    }
                }
            }
        }
    }

    /**
     * Scans every entity in the location's world, the shooter and arrow included. The radius is 20
     * blocks.
     */
    private static List<Entity> getNearbyEntities(Location loc) {
        List<Entity> nearbyEntities = new ArrayList<Entity>();

        for (Entity e : loc.getWorld().getEntities()) {
            if (loc.distance(e.getLocation()) <= 20) {
                nearbyEntities.add(e);
            }
        }
        return nearbyEntities;
    }

    /*
     * Clears the target when the item in hand is not a bow
     */
    @EventHandler
    private static void onItemHeld(final PlayerItemHeldEvent e) {
        // The event fires before the switch, so the item about to be held is read from the new slot.
        if (homingTargets.containsKey(e.getPlayer())) {
            ItemStack held = e.getPlayer().getInventory().getItem(e.getNewSlot());
            if (held == null || held.getType() != Material.BOW) {
                homingTargets.remove(e.getPlayer());
            }
        }
    }

    private static boolean isPlayer(EntityKind playertype) {
        return playertype == EntityKind.PLAYER;
    }

    /**
     * Applies the same durability arithmetic as the shot handler.
     */
    @SuppressWarnings("unused")
    private static void damageBow(ItemStack bow) {
        short durabilityMultiplier = GarteVelPlugin.getDurabilityMultiplier();
        if (bow.getType() != Material.BOW) {
            System.err.print("damageBow() was not succesfully executed");
            System.err.println();
        }
        bow.setDurability((short) (bow.getDurability() + durabilityMultiplier * 10));
    }
}
