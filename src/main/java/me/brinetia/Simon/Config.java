/*
 * Loads every saved game arena from the plugin config at startup and writes fresh arena entries
 * when a game is created, turning each stored section into Locations handed to the GameManager.
 * Each game lives under games.<name>, with world/x/y/z keys for the four colors, the lobby and the
 * spawn, plus options.enabled. Both init and createGame call plugin.getGameManager(), so the
 * GameManager must exist before either runs. The config file on disk is rewritten at the start of
 * init and again at the end of each createGame.
 */
package me.brinetia.Simon;

import org.bukkit.Bukkit;
import org.bukkit.Location;

public class Config
{

	/**
	 * Owning plugin, used for config access, saving and the GameManager.
	 */
	private Main plugin;
	
	public Config(Main plugin)
	{
		this.plugin = plugin;
	}
	
	public void init()
	{
		// Copies any defaults bundled with the plugin into the live config, then writes the result
		// to disk, so the file exists with defaults before games are read.
		plugin.getConfig().options().copyDefaults(true);
    plugin.saveConfig();
    
    // Creates an empty "games" section when none exists, so the getConfigurationSection call in
    // the loop below never returns null and the loop simply runs zero times on a new install.
    if(plugin.getConfig().getConfigurationSection("games") == null)
			plugin.getConfig().createSection("games");
    
    // getKeys(false) yields only the direct children of "games", so each key is one game name, not
    // a nested path such as "arena1.colors".
    for(String name : plugin.getConfig().getConfigurationSection("games").getKeys(false))
    {

    	// Coordinates are read with getInt; GameManager's setters store the location of a clicked
    	// block, whose x, y and z are whole numbers, so reading them back as ints loses nothing.
    	Location blue = new Location(Bukkit.getWorld(plugin.getConfig().getString("games." + name + ".colors.blue" + ".world")), plugin.getConfig().getInt("games." + name + ".colors.blue" + ".x"), plugin.getConfig().getInt("games." + name + ".colors.blue" + ".y"), plugin.getConfig().getInt("games." + name + ".colors.blue" + ".z"));
    	Location red = new Location(Bukkit.getWorld(plugin.getConfig().getString("games." + name + ".colors.red" + ".world")), plugin.getConfig().getInt("games." + name + ".colors.red" + ".x"), plugin.getConfig().getInt("games." + name + ".colors.red" + ".y"), plugin.getConfig().getInt("games." + name + ".colors.red" + ".z"));
    	Location green = new Location(Bukkit.getWorld(plugin.getConfig().getString("games." + name + ".colors.green" + ".world")), plugin.getConfig().getInt("games." + name + ".colors.green" + ".x"), plugin.getConfig().getInt("games." + name + ".colors.green" + ".y"), plugin.getConfig().getInt("games." + name + ".colors.green" + ".z"));
    	Location yellow = new Location(Bukkit.getWorld(plugin.getConfig().getString("games." + name + ".colors.yellow" + ".world")), plugin.getConfig().getInt("games." + name + ".colors.yellow" + ".x"), plugin.getConfig().getInt("games." + name + ".colors.yellow" + ".y"), plugin.getConfig().getInt("games." + name + ".colors.yellow" + ".z"));
    	Location lobby = new Location(Bukkit.getWorld(plugin.getConfig().getString("games." + name + ".lobby" + ".world")), plugin.getConfig().getInt("games." + name + ".lobby" + ".x"), plugin.getConfig().getInt("games." + name + ".lobby" + ".y"), plugin.getConfig().getInt("games." + name + ".lobby" + ".z"));
    	// Neither createGame nor the GameManager setters write pitch or yaw, so these reads fall
    	// back to getInt's default of 0 unless the keys were added to the file by hand.
    	lobby.setPitch(plugin.getConfig().getInt("games." + name + ".lobby" + ".pitch"));
    	lobby.setYaw(plugin.getConfig().getInt("games." + name + ".lobby" + ".yaw"));
    	Location spawn = new Location(Bukkit.getWorld(plugin.getConfig().getString("games." + name + ".spawn" + ".world")), plugin.getConfig().getInt("games." + name + ".spawn" + ".x"), plugin.getConfig().getInt("games." + name + ".spawn" + ".y"), plugin.getConfig().getInt("games." + name + ".spawn" + ".z"));
    	spawn.setPitch(plugin.getConfig().getInt("games." + name + ".spawn" + ".pitch"));
    	spawn.setYaw(plugin.getConfig().getInt("games." + name + ".spawn" + ".yaw"));
    	// A missing enabled key reads as false, so such a game is loaded but skipped when players
    	// are placed.
    	boolean enabled = plugin.getConfig().getBoolean("games." + name + ".options." + "enabled");
    	
    	// Arguments go in the order yellow, red, green, blue to match GameManager.createGame's
    	// parameters, which differs from the order the locations are built above.
    	plugin.getGameManager().createGame(name, yellow, red, green, blue, spawn, lobby, enabled);
    	
    }
	}
	
	/**
	 * Writes a placeholder arena for the given name, with every point at 0,0,0 in the world named
	 * "world" and the game disabled, then registers the game in memory and saves. If the name
	 * already exists, its stored points and enabled flag are overwritten with these defaults.
	 */
	public void createGame(String name)
	{
		plugin.getConfig().set("games." + name + ".colors.yellow.world", "world");
		plugin.getConfig().set("games." + name + ".colors.yellow" + ".x", 0);
		plugin.getConfig().set("games." + name + ".colors.yellow" + ".y", 0);
		plugin.getConfig().set("games." + name + ".colors.yellow" + ".z", 0);
		plugin.getConfig().set("games." + name + ".colors.red" + ".world", "world");
		plugin.getConfig().set("games." + name + ".colors.red" + ".x", 0);
		plugin.getConfig().set("games." + name + ".colors.red" + ".y", 0);
		plugin.getConfig().set("games." + name + ".colors.red" + ".z", 0);
		plugin.getConfig().set("games." + name + ".colors.green" + ".world", "world");
		plugin.getConfig().set("games." + name + ".colors.green" + ".x", 0);
		plugin.getConfig().set("games." + name + ".colors.green" + ".y", 0);
		plugin.getConfig().set("games." + name + ".colors.green" + ".z", 0);
		plugin.getConfig().set("games." + name + ".colors.blue" + ".world", "world");
		plugin.getConfig().set("games." + name + ".colors.blue" + ".x", 0);
		plugin.getConfig().set("games." + name + ".colors.blue" + ".y", 0);
		plugin.getConfig().set("games." + name + ".colors.blue" + ".z", 0);
		
		plugin.getConfig().set("games." + name + ".lobby" + ".world", "world");
		plugin.getConfig().set("games." + name + ".lobby" + ".x", 0);
		plugin.getConfig().set("games." + name + ".lobby" + ".y", 0);
		plugin.getConfig().set("games." + name + ".lobby" + ".z", 0);
		
		plugin.getConfig().set("games." + name + ".spawn" + ".world", "world");
		plugin.getConfig().set("games." + name + ".spawn" + ".x", 0);
		plugin.getConfig().set("games." + name + ".spawn" + ".y", 0);
		plugin.getConfig().set("games." + name + ".spawn" + ".z", 0);
		
		// Stored as false so GameManager.addPlayer will not place anyone into the game while its
		// points are still placeholders.
		plugin.getConfig().set("games." + name + ".options.enabled", false);
		
		// Reads back the values just set rather than building Locations directly, so the in-memory
		// game matches exactly what the next init will load from the file.
		Location blue = new Location(Bukkit.getWorld(plugin.getConfig().getString("games." + name + ".colors.blue" + ".world")), plugin.getConfig().getInt("games." + name + ".colors.blue" + ".x"), plugin.getConfig().getInt("games." + name + ".colors.blue" + ".y"), plugin.getConfig().getInt("games." + name + ".colors.blue" + ".z"));
  	Location red = new Location(Bukkit.getWorld(plugin.getConfig().getString("games." + name + ".colors.red" + ".world")), plugin.getConfig().getInt("games." + name + ".colors.red" + ".x"), plugin.getConfig().getInt("games." + name + ".colors.red" + ".y"), plugin.getConfig().getInt("games." + name + ".colors.red" + ".z"));
  	Location green = new Location(Bukkit.getWorld(plugin.getConfig().getString("games." + name + ".colors.green" + ".world")), plugin.getConfig().getInt("games." + name + ".colors.green" + ".x"), plugin.getConfig().getInt("games." + name + ".colors.green" + ".y"), plugin.getConfig().getInt("games." + name + ".colors.green" + ".z"));
  	Location yellow = new Location(Bukkit.getWorld(plugin.getConfig().getString("games." + name + ".colors.yellow" + ".world")), plugin.getConfig().getInt("games." + name + ".colors.yellow" + ".x"), plugin.getConfig().getInt("games." + name + ".colors.yellow" + ".y"), plugin.getConfig().getInt("games." + name + ".colors.yellow" + ".z"));
  	Location lobby = new Location(Bukkit.getWorld(plugin.getConfig().getString("games." + name + ".lobby" + ".world")), plugin.getConfig().getInt("games." + name + ".lobby" + ".x"), plugin.getConfig().getInt("games." + name + ".lobby" + ".y"), plugin.getConfig().getInt("games." + name + ".lobby" + ".z"));
  	lobby.setPitch(plugin.getConfig().getInt("games." + name + ".lobby" + ".pitch"));
  	lobby.setYaw(plugin.getConfig().getInt("games." + name + ".lobby" + ".yaw"));
  	Location spawn = new Location(Bukkit.getWorld(plugin.getConfig().getString("games." + name + ".spawn" + ".world")), plugin.getConfig().getInt("games." + name + ".spawn" + ".x"), plugin.getConfig().getInt("games." + name + ".spawn" + ".y"), plugin.getConfig().getInt("games." + name + ".spawn" + ".z"));
  	spawn.setPitch(plugin.getConfig().getInt("games." + name + ".spawn" + ".pitch"));
  	spawn.setYaw(plugin.getConfig().getInt("games." + name + ".spawn" + ".yaw"));
  	
  	// Passes false directly, matching the options.enabled value written above.
  	plugin.getGameManager().createGame(name, yellow, red, green, blue, spawn, lobby, false);
  	
  	// Saves once after every key has been set, so the file on disk is written a single time per
  	// created game.
  	plugin.saveConfig();
	}
	
}
