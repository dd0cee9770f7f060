/*
 * Keeps the list of live games and is the single path for creating, deleting, filling and
 * repositioning them. createGame builds a Game and registers it as an event listener; deleteGame
 * undoes both, clears any player and removes the game's config section. addPlayer puts a player
 * into the first enabled, unoccupied game in list order, and the four color setters write a point
 * to the config before updating the Game.
 */
package me.brinetia.Simon;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;

public class GameManager
{

	private Main plugin;
	
	public GameManager(Main plugin)
	{
		this.plugin = plugin;
	}
	
	/**
	 * Live games in the order they were created; addPlayer scans this order, so earlier games fill
	 * first.
	 */
	public List<Game> games = new ArrayList<Game>();
	
	public void createGame(String name, Location yellow, Location red, Location green, Location blue, Location spawn, Location lobby, boolean enabled)
	{
		Game game = new Game(plugin, name, yellow, red, green, blue, spawn, lobby, enabled);
		
		games.add(game);
		// Each Game is registered as its own listener, which is why deleteGame must unregister it.
		plugin.registerEvents(game);
	}
	
	/**
	 * Removes the game from the list, from the registered listeners and from the saved config. Any
	 * current player is removed first.
	 */
	public void deleteGame(Game game)
	{
		games.remove(game);
		HandlerList.unregisterAll(game);
		
		if(game.player != null)
			game.removePlayer();
		
		// Setting the game's path to null drops the whole games.<name> section, so Config.init
		// will not load it again.
		plugin.getConfig().set("games." + game.name, null);
		plugin.saveConfig();
	}
	
	public void addPlayer(Player player)
	{
		boolean found = false;
		
		for(Game game : games)
		{
			// A game is chosen only if it is both free and enabled; placeholder games from
			// Config.createGame start disabled and are skipped.
			if(!game.occupied && game.enabled)
			{
				game.addPlayer(player);
				found = true;
				break;
			}
		}
		
		// Reached when the list is empty or every game is occupied or disabled; the player is only
		// told, and nothing changes.
		if(!found)
			player.sendMessage(ChatColor.DARK_AQUA + "Simon> " + ChatColor.AQUA + "There are no open games available.");
	}
	
	public void setRed(Game game, Location location)
	{
		// The location's x, y and z are stored as doubles, which Config.init later reads back with
		// getInt. Pitch and yaw are not written here.
		plugin.getConfig().set("games." + game.name + ".colors.red.x", location.getX());
		plugin.getConfig().set("games." + game.name + ".colors.red.y", location.getY());
		plugin.getConfig().set("games." + game.name + ".colors.red.z", location.getZ());
		plugin.getConfig().set("games." + game.name + ".colors.red.world", location.getWorld().getName());
		// The config is saved before the Game's field changes, so the file already holds the new
		// point when the game uses it.
		plugin.saveConfig();
		game.red = location;
	}
	
	public void setYellow(Game game, Location location)
	{
		plugin.getConfig().set("games." + game.name + ".colors.yellow.x", location.getX());
		plugin.getConfig().set("games." + game.name + ".colors.yellow.y", location.getY());
		plugin.getConfig().set("games." + game.name + ".colors.yellow.z", location.getZ());
		plugin.getConfig().set("games." + game.name + ".colors.yellow.world", location.getWorld().getName());
		plugin.saveConfig();
		game.yellow = location;
	}
	
	public void setGreen(Game game, Location location)
	{
		plugin.getConfig().set("games." + game.name + ".colors.green.x", location.getX());
		plugin.getConfig().set("games." + game.name + ".colors.green.y", location.getY());
		plugin.getConfig().set("games." + game.name + ".colors.green.z", location.getZ());
		plugin.getConfig().set("games." + game.name + ".colors.green.world", location.getWorld().getName());
		plugin.saveConfig();
		game.green = location;
	}
	
	public void setBlue(Game game, Location location)
	{
		plugin.getConfig().set("games." + game.name + ".colors.blue.x", location.getX());
		plugin.getConfig().set("games." + game.name + ".colors.blue.y", location.getY());
		plugin.getConfig().set("games." + game.name + ".colors.blue.z", location.getZ());
		plugin.getConfig().set("games." + game.name + ".colors.blue.world", location.getWorld().getName());
		plugin.saveConfig();
		game.blue = location;
	}
}
