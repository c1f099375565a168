/*
 * Builds a configurable enchanted bow for a Bukkit server, registers its shaped crafting recipe
 * and serves settings read from config.yml through static getters. onEnable stores the instance in
 * a static field, writes the default config if none exists and calls loadConfig, then registers
 * five event listeners and the command executor. All settings live in static fields that other
 * classes read through the getters, so they reflect the most recent loadConfig call. reload
 * reloads the config, removes any recipe whose result carries the current item name and empties
 * lore. A plain main entry point prints version or credit text when the jar is run outside a
 * server.
 */
package app.gartevel;

import app.gartevel.command.GarteVelCommand;
import app.gartevel.debug.HitListener;
import bow.homing.AnvilBowListener;
import bow.homing.effect.HomingBowListener;
import bow.homing.effect.TargetDeathListener;
import bow.homing.effect.ZeusArrowListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public final class GarteVelPlugin extends JavaPlugin 
{

	/**
	 * Printed by runCommand when the first argument is "version".
	 */
	private static final String VERSION = "1.5.2";

	private static Plugin plugin;
	private static String targetMessage;
	private static short durabilityMultiplier;
	private static String capturedMessage;
	private static double maxDistance;
	private static double maxRotationAngle;
	private static String particle;

	private static String sound;
	private static String particleHit;
	private static boolean particles;
	private static boolean sounds;
	/**
	 * Material names in order: entry 0 binds to recipe key 'A', entry 1 to 'B', and so on up to
	 * entry 8 for 'I'. loadConfig replaces the whole list.
	 */
	private static List craftingMaterials = new ArrayList<>();
	/**
	 * Shape rows passed to ShapedRecipe.shape. Any letter used in the rows must also receive an
	 * ingredient through craftingMaterials.
	 */
	private static String craftingRecipe[]; 
	private static boolean useRecipe = true;
	private static String hitMessage;
	private static final String commandName = "zeus";
	@SuppressWarnings("unused")
	private static String itemName = ChatColor.BLUE + "Zeus";
	private static final Material bowMaterial = Material.BOW;
	@SuppressWarnings("unchecked")
	public static List lore = new ArrayList<>();

	@SuppressWarnings("unused")
	private static void runCommand(String [ ] flags) 
	{

		// A null array and an empty array both print the credit line. The empty case is caught
		// when flags[0] throws.
		if(flags == null) 
		{
			System.out.println("GarteVel by Quill");
			return;
		}
		String command;
        try 
        {
        	command = flags[0];
        }
        catch (IndexOutOfBoundsException exception) 
        {
        	System.out.println("GarteVel by Quill");
        	return;
        }

		// Matching ignores case, so "VERSION" also prints the version; every other word prints the
		// credit line.
		switch (command.toLowerCase()) 
		{
			case "version":
				System.out.println("GarteVel Version: " + getVersion());
				break;
			default:
				System.out.println("GarteVel by Quill"); 
				return;
		}
	}


	public static void main(String[] args) 
	{
		runCommand(args);
	}

	private static String getVersion() 
	{
		return VERSION;
	}

	public static String prefix = ChatColor.GREEN + "[=" + ChatColor.DARK_AQUA + "Homing" + ChatColor.DARK_RED + "Arrow" + ChatColor.GREEN + "=] ";
	public static String footer =  ChatColor.WHITE + " | " + ChatColor.RED + "Plugin by Quill (Standalone Version)";

	@SuppressWarnings("unused")
	public final void onEnable() 
	{
		// This has to come before loadConfig, which reads every value through the static plugin
		// field.
		plugin = this;
		// Writes the bundled config only when no file exists yet, so edits already made on disk
		// are kept.
		saveDefaultConfig();
		loadConfig();
		Bukkit.getConsoleSender().sendMessage(prefix + ChatColor.GOLD + "has been " + ChatColor.GREEN + "enabled" + footer);

		AnvilBowListener anvilBow = new AnvilBowListener();
		ZeusArrowListener zeusArrowListener = new ZeusArrowListener();
		HomingBowListener homingBowListener = new HomingBowListener();
		HitListener hitListener = new HitListener();
		TargetDeathListener targetDeathListener = new TargetDeathListener();

		registerListeners(plugin, anvilBow, zeusArrowListener, homingBowListener, hitListener, targetDeathListener);

		getCommand("gartevel").setExecutor(new GarteVelCommand());
	}

	@SuppressWarnings("unused")
	public final void onDisable() 
	{
		// After disable, getPlugin returns null, so static methods that read plugin cannot run
		// until the next onEnable.
		plugin = null;
		Bukkit.getConsoleSender().sendMessage(prefix + ChatColor.GOLD + "has been " + ChatColor.RED + "disabled" + footer);
	}

	private static void registerListeners(Plugin plugin, Listener...listeners) 
	{
		for (Listener listener : listeners)
			Bukkit.getServer().getPluginManager().registerEvents(listener, plugin);
	}

	public static Plugin getPlugin() 
	{
		return plugin;
	}

	private static void registerRecipe() 
	{
		if(!useRecipe) return;
		ItemStack zeus = new ItemStack(bowMaterial);
		ItemMeta zeusMeta = zeus.getItemMeta();
		zeusMeta.setDisplayName(itemName);
		zeusMeta.setLore(lore);
		zeus.setItemMeta(zeusMeta);
		zeus.addUnsafeEnchantment(Enchantment.ARROW_DAMAGE, 5);
		zeus.addUnsafeEnchantment(Enchantment.DURABILITY, 2);
		ShapedRecipe zeusRecipe = new ShapedRecipe(zeus);
		zeusRecipe.shape(craftingRecipe);
		// The loop counts from 1 and indexes with i-1 to walk the keys from 'A'. With three
		// configured materials it sets 'A', 'B' and 'C' from entries 0, 1 and 2.
		char[] charArray = {'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I'};
		int size = craftingMaterials.size();
		for(int i = 1; i <= size; i++) 
			zeusRecipe.setIngredient(charArray[i-1], getIngredient(charArray[i-1]));
		Bukkit.addRecipe(zeusRecipe);
	}


	@SuppressWarnings("unused")
	private static Material getIngredient(char mat) 
	{
		switch(mat) 
		{
			case 'A':
				return Material.getMaterial((String)craftingMaterials.get(0));
			case 'B':
				return Material.getMaterial((String)craftingMaterials.get(1));
			case 'C':
				return Material.getMaterial((String)craftingMaterials.get(2));
			case 'D':
				return Material.getMaterial((String)craftingMaterials.get(3));
			case 'E':
				return Material.getMaterial((String)craftingMaterials.get(4));
			case 'F':
				return Material.getMaterial((String)craftingMaterials.get(5));
			case 'G':
				return Material.getMaterial((String)craftingMaterials.get(6));
			case 'H':
				return Material.getMaterial((String)craftingMaterials.get(7));
			case 'I':
				return Material.getMaterial((String)craftingMaterials.get(8));
			default:
				return null;
		}
	}

	public static void reload() 
	{
		plugin.reloadConfig();
		// Only this plugin's recipe, known by the item name it was built with, is removed, and lore is
		// emptied so the next loadConfig call can rebuild both from scratch.
		for(Iterator<Recipe> recipes = Bukkit.recipeIterator(); recipes.hasNext();) 
		{
			// Removal goes through the iterator itself, so the traversal stays valid while recipes
			// are dropped.
			ItemStack result = recipes.next().getResult();
			// A result without item meta cannot carry a display name, so checking hasItemMeta
			// first skips those recipes.
			if(result.hasItemMeta() && itemName.equals(result.getItemMeta().getDisplayName()))
				recipes.remove();
		}
		lore.clear();
	}

	@SuppressWarnings("unused")
	public static void loadConfig() 
	{
		String targetMessageRaw = plugin.getConfig().getString("command_target_message");
		String capturedMessageRaw = plugin.getConfig().getString("target_captured");
		String hitMessageRaw = plugin.getConfig().getString("HitMessage");

		// '&' color codes become section-sign codes, so "&aHello" displays as green "Hello".
		targetMessage = ChatColor.translateAlternateColorCodes('&', targetMessageRaw);
		capturedMessage = ChatColor.translateAlternateColorCodes('&', capturedMessageRaw);
		hitMessage = ChatColor.translateAlternateColorCodes('&', hitMessageRaw);
		maxDistance = plugin.getConfig().getDouble("MaxDistance");

		particle = plugin.getConfig().getString("Particle");
		sound = plugin.getConfig().getString("Sound");
		particleHit = plugin.getConfig().getString("ParticleHit");
		particles = plugin.getConfig().getBoolean("Particles");
		sounds = plugin.getConfig().getBoolean("Sounds");
		// Lines are appended to the shared list. Without reload's clear, each load would add the
		// configured lines again.
		plugin.getConfig().getStringList("lore").stream().forEach(m -> lore.add(ChatColor.translateAlternateColorCodes('&', m)));
		// The name is read before the recipe is built, because the recipe result uses it and
		// reload later finds that recipe by the same name.
		itemName = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("item_name"));

		maxRotationAngle = plugin.getConfig().getDouble("MaxRotationAngle");

		craftingMaterials = plugin.getConfig().getStringList("CraftingMat");
		craftingRecipe = plugin.getConfig().getStringList("CraftingRec").toArray(new String[0]);
		useRecipe = plugin.getConfig().getBoolean("useRecipe");
		// The int is cast to short, so large values wrap. For example, 70000 becomes 4464, and
		// 40000 becomes -25536, which the check at the end rejects.
		durabilityMultiplier = (short) plugin.getConfig().getInt("DurabilityMultiplier");

		// The result bow gets Power 5 and Unbreaking 2. addUnsafeEnchantment applies these levels
		// without the normal level limits.
		if(useRecipe) 
		{
			ItemStack zeus = new ItemStack(bowMaterial);
			ItemMeta zeusMeta = zeus.getItemMeta();
			zeusMeta.setDisplayName(itemName);
			zeusMeta.setLore(lore);
			zeus.setItemMeta(zeusMeta);
			zeus.addUnsafeEnchantment(Enchantment.ARROW_DAMAGE, 5);
			zeus.addUnsafeEnchantment(Enchantment.DURABILITY, 2);
			ShapedRecipe zeusRecipe = new ShapedRecipe(zeus);
			zeusRecipe.shape(craftingRecipe);
			char[] charArray = {'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I'};
			int size = craftingMaterials.size();

			for(int i = 1; i <= size; i++) 
				zeusRecipe.setIngredient(charArray[i-1], getIngredient(charArray[i-1]));

			Bukkit.addRecipe(zeusRecipe);
		}
		// These checks run after the recipe is registered, so a replaced item name only affects
		// later reads through getItemName.
		if(plugin.getConfig().getString("item_name") == null) 
		{
			plugin.getConfig().setDefaults(plugin.getConfig());
			itemName = "§cError_404";
		}
		if(plugin.getConfig().getString("lore") == null) 
		{
			plugin.getConfig().setDefaults(plugin.getConfig());
			lore.add("§cError_404");
		}

		// Zero, a negative value or a wrapped negative cast prints an error and shuts down the
		// whole server, not just this plugin.
		if(durabilityMultiplier <= 0) 
		{
			System.err.print("Corrupt Config File -> plugin/gartevel/config.yml");
			plugin.getServer().shutdown();
		}
	}

	/**
	 * Repeats the same three checks that close loadConfig, without reading any values first.
	 */
	private static void validateConfig() 
	{
		if(plugin.getConfig().getString("item_name") == null) 
		{
			plugin.getConfig().setDefaults(plugin.getConfig());
			itemName = "§cError_404";
		}

		if(plugin.getConfig().getString("lore") == null) 
		{
			plugin.getConfig().setDefaults(plugin.getConfig());
			lore.add("§cError_404");
		}

		if(durabilityMultiplier <= 0)
		{
			System.err.print("Corrupt Config File -> plugin/gartevel/config.yml");
			plugin.getServer().shutdown();
		}
	}

	private static String getCommandName() 
	{
		return commandName;
	}

	public static Material getBowMaterial() 
	{
		return bowMaterial;
	}

	public static String getItemName() 
	{
		return itemName;
	}

	public static String getTargetMessage() 
	{
		return targetMessage;
	}

	public static String getCapturedMessage() 
	{
		return capturedMessage;
	}
	
	public static double getMaxRotationAngle() 
	{
		return maxRotationAngle;
	}

	public static double getMaxDistance()
	{
		return maxDistance;
	}

	public static String getParticle() 
	{
		return particle;
	}

	public static String getSound() 
	{
		return sound;
	}

	public static String getParticleHit() 
	{
		return particleHit;
	}
	
	public static boolean isParticles() 
	{
		return particles;
	}

	public static boolean isSounds() 
	{
		return sounds;
	}

	public static String getHitMessage() 
	{
		return hitMessage;
	}

	public static short getDurabilityMultiplier() 
	{
		return durabilityMultiplier;
	}
}
