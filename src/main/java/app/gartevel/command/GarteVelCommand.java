/*
 * Handles the /gartevel command by branching on the number of arguments: none replies with the
 * plugin version, one reloads the config, gives the sender a named and enchanted bow or sets the
 * sender's entity kind, and two gives the bow to a named online player. Each path returns true, so
 * Bukkit never prints the command's usage text.
 */
package app.gartevel.command;

import app.gartevel.GarteVelPlugin;
import app.core.util.EntityKind;
import app.core.util.PlayerTypeRegistry;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginDescriptionFile;

public final class GarteVelCommand implements CommandExecutor {
	/**
	 * Holds the player found by the last two-argument give and is kept on the executor between
	 * calls.
	 */
	private Player targetPlayer;

	public final boolean onCommand(final CommandSender sender, final Command command, final String label,
			final String[] args) {
		// Any other command routed to this executor is ignored without a reply.
		if (!command.getName().equalsIgnoreCase("gartevel"))
			return true;

		// Plugin version.
		if (args.length == 0) {
			final PluginDescriptionFile info = GarteVelPlugin.getPlugin().getDescription();
			sender.sendMessage(GarteVelPlugin.prefix + "Verion: " + info.getVersion() + GarteVelPlugin.footer);
			return true;
		}

		//
		// ======================
		// Homing Arrow commands
		// ======================
		//
		else if (args.length == 1) {
			// reload
			// -------
			if (args[0].equalsIgnoreCase("reload")) {
				if (sender.hasPermission("gartevel.reload")) {
					GarteVelPlugin.reload();
					GarteVelPlugin.loadConfig();
					sender.sendMessage(GarteVelPlugin.prefix + "Config reloaded");
				}
				else {
					sender.sendMessage(GarteVelPlugin.prefix + "You've no permission!");
				}
				return true;
			}
			// give
			// -----
			else if (args[0].equalsIgnoreCase("give") && sender.hasPermission("gartevel.give")) {
				if (sender instanceof Player) {
					final ItemStack bow = new ItemStack(GarteVelPlugin.getBowMaterial());
					ItemMeta bowMeta = bow.getItemMeta();

					bowMeta.setDisplayName(GarteVelPlugin.getItemName());
					bowMeta.setLore(GarteVelPlugin.lore);
					bow.setItemMeta(bowMeta);

					// Unsafe adds bypass Bukkit's item-type and level checks.
					bow.addUnsafeEnchantment(Enchantment.ARROW_DAMAGE, 5);
					bow.addUnsafeEnchantment(Enchantment.DURABILITY, 2);

					((Player) sender).getInventory().addItem(bow);

					sender.sendMessage(GarteVelPlugin.getTargetMessage());
				}
				else {
					sender.sendMessage(GarteVelPlugin.prefix + "Only players can run this command");
				}
			}
			// set by arg
			// -----------
			else if (sender instanceof Player && PlayerTypeRegistry.isValidKind(args[0].toUpperCase())) {
				final EntityKind kind = EntityKind.valueOf(args[0].toUpperCase());
				PlayerTypeRegistry.setKind(((Player) sender), kind);
			}
		}

		//
		// ======================
		// Homing Arrow commands
		// ======================
		//
		else if (args.length == 2) {
			// bow by give
			// -------------
			if (args[0].equalsIgnoreCase("give")) {
				if (sender.hasPermission("gartevel.give")) {
					try {
						targetPlayer = Bukkit.getPlayer(args[1]);
					}
					catch (final Exception e) {
						sender.sendMessage(GarteVelPlugin.getTargetMessage());
					}
					// The named player is not online.
					if (targetPlayer == null) {
						sender.sendMessage(GarteVelPlugin.prefix + "Player not found");
						return true;
					}
					final ItemStack bow = new ItemStack(GarteVelPlugin.getBowMaterial());
					ItemMeta bowMeta = bow.getItemMeta();

					bowMeta.setDisplayName(GarteVelPlugin.getItemName());
					bowMeta.setLore(GarteVelPlugin.lore);
					bow.setItemMeta(bowMeta);

					bow.addUnsafeEnchantment(Enchantment.ARROW_DAMAGE, 5);
					bow.addUnsafeEnchantment(Enchantment.DURABILITY, 2);

					targetPlayer.getInventory().addItem(bow);

					targetPlayer.sendMessage(GarteVelPlugin.getTargetMessage());
				}
			}
		}
		else {
			// Three or more arguments land here.
			sender.sendMessage(GarteVelPlugin.prefix + "Unkown Command");
			return true;
		}

		return true;
	}
}
