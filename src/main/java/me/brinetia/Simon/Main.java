/*
 * Plugin entry point that builds the GameManager, Config, Commands, Accounts, Permissions and
 * Events objects and wires listeners and the "simon" command to the server. The order in onEnable
 * matters: the GameManager must exist before config.init, because loading each saved game calls
 * createGame, which registers that game as a listener.
 */
package me.brinetia.Simon;

import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin
{
	
	private GameManager gm;
	public Config config;
	public Commands commands;
	private Accounts accounts;
	public Events events;
	public Permissions permissions;
	
	public void onEnable()
	{
		this.gm = new GameManager(this);
		this.config = new Config(this);
		
		config.init();
		
		this.commands = new Commands(this);
		commands.init();
		
		this.accounts = new Accounts(this);
		accounts.init();
		
		this.permissions = new Permissions();
		this.events = new Events(this);
		
		registerEvents();
		registerCommands();
	}
	
	public void registerEvents()
	{
		PluginManager pm = getServer().getPluginManager();
		pm.registerEvents(accounts, this);
		pm.registerEvents(events, this);
	}
	
	/**
	 * Registers one Game as a listener; called for each game GameManager.createGame builds,
	 * including those loaded during config.init.
	 */
	public void registerEvents(Game game)
	{
		PluginManager pm = getServer().getPluginManager();
		pm.registerEvents(game, this);
	}
	
	public void registerCommands()
	{
		// Routes the "simon" command to the Commands object built in onEnable.
		getCommand("simon").setExecutor(commands);
	}
	
	public GameManager getGameManager()
	{
		return gm;
	}
	
	public Accounts getAccounts()
	{
		return accounts;
	}
	
}
