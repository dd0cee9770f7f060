// Stand-in for the Bukkit API (see README.md): only the members that this plug-in calls.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.permissions.Permission;

public interface Player extends CommandSender, OfflinePlayer
{
	boolean hasPermission(Permission permission);

	PlayerInventory getInventory();

	/** The stack in the held slot, AIR when that slot is empty. */
	ItemStack getItemInHand();

	/** A copy of where the player stands. */
	Location getLocation();

	boolean teleport(Location location);
}
