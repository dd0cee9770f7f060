// Stand-in for the Bukkit API (see README.md): only the members that this plug-in calls.
package org.bukkit;

public enum ChatColor
{
	BLUE('9'), GREEN('a'), AQUA('b'), RED('c'), YELLOW('e'), DARK_AQUA('3');

	private final char code;

	ChatColor(char code)
	{
		this.code = code;
	}

	@Override
	public String toString()
	{
		return "\u00a7" + code;
	}
}
