// Stand-in for the Bukkit API (see README.md): only the members that this plug-in calls.
package org.bukkit.event;

import org.bukkit.Bukkit;
import org.bukkit.StandInServer;

public class HandlerList
{
	/** Stops every event going to the listener. */
	public static void unregisterAll(Listener listener)
	{
		((StandInServer) Bukkit.getServer()).unregisterAll(listener);
	}
}
