// Stand-in for the Bukkit API (see README.md): only the members that this plug-in calls.
package org.bukkit.command;

public interface CommandExecutor
{
	boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
