// Stand-in for the Bukkit API (see README.md): only the members that this plug-in calls.
package org.bukkit.permissions;

public class Permission
{
	private final String name;

	public Permission(String name)
	{
		this.name = name;
	}

	public String getName()
	{
		return name;
	}
}
