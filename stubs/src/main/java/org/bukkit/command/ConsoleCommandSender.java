// Stand-in for the Bukkit server API (see README): the console prints what it is sent and has every
// permission.
package org.bukkit.command;

public final class ConsoleCommandSender implements CommandSender {
	@Override
	public void sendMessage(String message) {
		System.out.println(message);
	}

	@Override
	public boolean hasPermission(String name) {
		return true;
	}
}
