// Stand-in for the Bukkit API (see README.md): only the members that this plug-in calls.
package org.bukkit.inventory.meta;

public interface ItemMeta
{
	boolean hasDisplayName();

	String getDisplayName();

	void setDisplayName(String name);
}
