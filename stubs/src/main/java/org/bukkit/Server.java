// Stand-in for the Bukkit API (see README.md): only the members that this plug-in calls.
package org.bukkit;

import java.util.Collection;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public interface Server
{
	PluginManager getPluginManager();

	BukkitScheduler getScheduler();

	/** The loaded world of that name, or null. */
	World getWorld(String name);

	Collection<? extends Player> getOnlinePlayers();

	OfflinePlayer getOfflinePlayer(UUID id);
}
