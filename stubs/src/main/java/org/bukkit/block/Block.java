// Stand-in for the Bukkit API (see README.md): only the members that this plug-in calls.
package org.bukkit.block;

import org.bukkit.Location;

public interface Block
{
	Location getLocation();
}
