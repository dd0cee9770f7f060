// Stand-in for the Bukkit API (see README.md): only the members that this plug-in calls.
package org.bukkit.command;

/** A command that plugin.yml declares; the server hands what is typed to its executor. */
public final class PluginCommand extends Command
{
	private CommandExecutor executor;

	public void setExecutor(CommandExecutor executor)
	{
		this.executor = executor;
	}

	@Override
	public boolean execute(CommandSender sender, String label, String[] args)
	{
		return executor.onCommand(sender, this, label, args);
	}
}
