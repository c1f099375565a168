// Stand-in for the Bukkit server API (see README): handlers run in this order.
package org.bukkit.event;

public enum EventPriority {
	NORMAL, MONITOR
}
