// Stand-in for the Bukkit server API (see README): what the plugin reads of itself.
package org.bukkit.plugin;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;

public interface Plugin {
	FileConfiguration getConfig();

	void reloadConfig();

	Server getServer();

	PluginDescriptionFile getDescription();
}
