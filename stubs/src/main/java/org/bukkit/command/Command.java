// Stand-in for the Bukkit API (see README.md): only the members that this plug-in calls.
package org.bukkit.command;

public abstract class Command
{
	public abstract boolean execute(CommandSender sender, String label, String[] args);
}
