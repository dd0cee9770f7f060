/*
 * Turns a right-click on a block while holding a specially named wool item into setting one color
 * point of a game. Four maps link a player to the game whose red, yellow, green or blue point that
 * player is placing; a non-null entry arms the next matching click. On that click the handler
 * takes the marker wool back, passes the block's location to the matching GameManager setter,
 * which saves it, and sets the entry to null so later clicks do nothing.
 */
package me.brinetia.Simon;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class Events implements Listener
{

	/**
	 * Owning plugin, used to reach the marker wool items on plugin.commands and the GameManager.
	 */
	private Main plugin;
	
	public Events(Main plugin)
	{
		this.plugin = plugin;
	}
	
	/**
	 * Pending red placements: a player maps to the game whose red point their next click sets. A
	 * used entry is set to null instead of being removed, which get treats the same as no entry.
	 */
	public Map<Player, Game> redGame = new HashMap<Player, Game>();
	public Map<Player, Game> yellowGame = new HashMap<Player, Game>();
	public Map<Player, Game> greenGame = new HashMap<Player, Game>();
	public Map<Player, Game> blueGame = new HashMap<Player, Game>();
	
	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent event)
	{
		Player player = event.getPlayer();
		
		// Acts only on a right-click on a block while holding wool with a display name. Left clicks
		// and plain wool pass through untouched.
		if(player.getItemInHand().getType().equals(Material.WOOL) )
			if(event.getAction().equals(Action.RIGHT_CLICK_BLOCK) )
				if(player.getItemInHand().hasItemMeta() && player.getItemInHand().getItemMeta().hasDisplayName() )
				{
					// Names are compared with their color code included, so "Set Red" in any other
					// color does not match, though letter case may differ.
					if(player.getItemInHand().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.RED + "Set Red"))
					{
						// Cancelled whenever the name matches, even with nothing pending, so the
						// marker wool is never placed as a block.
						event.setCancelled(true);
						if(redGame.get(player) != null)
						{
							Location red = event.getClickedBlock().getLocation();
							player.sendMessage(ChatColor.DARK_AQUA + "Simon> " + ChatColor.AQUA + "Set red location!");
							// Takes the red marker wool, as held on plugin.commands, out of the
							// player's inventory once it has done its job.
							player.getInventory().remove(plugin.commands.redWool);
							// The setter stores the block's coordinates and world in the config,
							// saves it, and then updates the game's red field.
							plugin.getGameManager().setRed(redGame.get(player), red);
							redGame.put(player, null);
						}
					}
					else if(player.getItemInHand().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.YELLOW + "Set Yellow") )
					{
						event.setCancelled(true);
						if(yellowGame.get(player) != null)
						{
							Location yellow = event.getClickedBlock().getLocation();
							player.sendMessage(ChatColor.DARK_AQUA + "Simon> " + ChatColor.AQUA + "Set yellow location!");
							player.getInventory().remove(plugin.commands.yellowWool);
							plugin.getGameManager().setYellow(yellowGame.get(player), yellow);
							yellowGame.put(player, null);
						}
					}
					else if(player.getItemInHand().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.GREEN + "Set Green") )
					{
						event.setCancelled(true);
						if(greenGame.get(player) != null)
						{
							Location green = event.getClickedBlock().getLocation();
							player.sendMessage(ChatColor.DARK_AQUA + "Simon> " + ChatColor.AQUA + "Set green location!");
							player.getInventory().remove(plugin.commands.greenWool);
							plugin.getGameManager().setGreen(greenGame.get(player), green);
							greenGame.put(player, null);
						}
					}
					else if(player.getItemInHand().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.BLUE + "Set Blue") )
					{
						event.setCancelled(true);
						if(blueGame.get(player) != null)
						{
							Location blue = event.getClickedBlock().getLocation();
							player.sendMessage(ChatColor.DARK_AQUA + "Simon> " + ChatColor.AQUA + "Set blue location!");
							player.getInventory().remove(plugin.commands.blueWool);
							plugin.getGameManager().setBlue(blueGame.get(player), blue);
							blueGame.put(player, null);
						}
					}
				}
	}
}
