// Stand-in for the Bukkit server API (see README): a value a plugin attached to an entity.
package org.bukkit.metadata;

import org.bukkit.plugin.Plugin;

public final class FixedMetadataValue {
	/** Only its presence under a key is read here, so the value is not kept. */
	public FixedMetadataValue(Plugin owningPlugin, Object value) {
	}
}
