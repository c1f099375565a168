// Stand-in for the Bukkit server API (see README): a value a plugin attached to an entity.
package org.bukkit.metadata;

import org.bukkit.plugin.Plugin;

public final class FixedMetadataValue {
	private final Plugin owningPlugin;
	private final Object value;

	public FixedMetadataValue(Plugin owningPlugin, Object value) {
		this.owningPlugin = owningPlugin;
		this.value = value;
	}
}
