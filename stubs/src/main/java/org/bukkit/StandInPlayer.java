// Stand-in for a player on a Minecraft server (see README.md), moved by lines typed at the
// stand-in server's console.
package org.bukkit;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.StandInInventory;
import org.bukkit.permissions.Permission;

public class StandInPlayer implements Player
{
	private final StandInServer server;
	private final String name;
	private final UUID id;
	private final StandInInventory inventory = new StandInInventory();
	private Location location;
	boolean op;

	StandInPlayer(StandInServer server, String name, Location location)
	{
		this.server = server;
		this.name = name;
		// The UUID a server in offline mode gives this name.
		this.id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
		this.location = location;
	}

	public String getName()
	{
		return name;
	}

	public UUID getUniqueId()
	{
		return id;
	}

	/** Printed as [NAME] text, colour codes removed. */
	public void sendMessage(String message)
	{
		System.out.println("[" + name + "] " + StandInServer.plain(message));
	}

	/** An operator has every permission; others those that plugin.yml gives "default: true". */
	public boolean hasPermission(Permission permission)
	{
		return op || server.everyone.contains(permission.getName());
	}

	public StandInInventory getInventory()
	{
		return inventory;
	}

	public ItemStack getItemInHand()
	{
		return inventory.getItemInHand();
	}

	public Location getLocation()
	{
		return location.clone();
	}

	public boolean teleport(Location location)
	{
		this.location = location.clone();
		return true;
	}
}
