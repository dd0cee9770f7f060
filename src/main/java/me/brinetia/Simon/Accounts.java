/*
 * Keeps one record per player in accounts.yml in the plugin's data folder, stored under the
 * "accounts" section and keyed by UUID string, with the player's last seen name and a high score.
 * init must run before any other method, because it creates the folder and file, loads fc and
 * makes sure the "accounts" section exists. After that, the join handler and createAccount add
 * records, and setHighScore updates them. Every write is followed by save(), which rewrites the
 * whole file.
 */
package me.brinetia.Simon;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class Accounts implements Listener {
	
	private Main plugin;
	private File file;
	/**
	 * Stays null until init() loads it, so getConfig() and every method that uses it depend on
	 * init() having run.
	 */
	private FileConfiguration fc;
	
	public Accounts(Main plugin) {
		this.plugin = plugin;
	}
	
	public void init() {
		if (!plugin.getDataFolder().exists()) {
			plugin.getDataFolder().mkdir();
		}
		
		file = new File(plugin.getDataFolder(), "accounts.yml");
		
		if (!file.exists()) {
			try {
				file.createNewFile();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		fc = YamlConfiguration.loadConfiguration(file);
		
		// The section is created up front so that the getConfigurationSection("accounts").getKeys
		// calls below and in onPlayerJoin never run on a missing section, which Bukkit reports as
		// null.
		if (getConfig().getConfigurationSection("accounts") == null) {
			getConfig().createSection("accounts");
		}
		
		// Players already online when init runs get no join event, so their records are created
		// here instead.
		for (Player player : Bukkit.getOnlinePlayers()) {
			if (!getConfig().getConfigurationSection("accounts").getKeys(false).contains(player.getUniqueId().toString())) {
				createAccount(player);
			}
		}
	}
	
	public FileConfiguration getConfig() {
		return fc;
	}
	
	/**
	 * Writes a score of 0 even when a record exists, which would wipe a stored high score, so both
	 * callers check for the UUID key first.
	 */
	public void createAccount(OfflinePlayer player) {
		getConfig().set("accounts." + player.getUniqueId().toString() + ".name", player.getName());
		getConfig().set("accounts." + player.getUniqueId().toString() + ".highscore", 0);
		save();
	}
	
	/**
	 * A player with no record reads as 0, because getInt falls back to 0 for a missing path.
	 */
	public int getHighScore(OfflinePlayer player) {
		return getConfig().getInt("accounts." + player.getUniqueId().toString() + ".highscore");
	}
	
	public void setHighScore(OfflinePlayer player, int highScore) {
		getConfig().set("accounts." + player.getUniqueId().toString() + ".highscore", highScore);
		save();
	}
	
	/**
	 * A failed write is only printed, and the in-memory values stay as they are, so the next
	 * save() tries to write them again.
	 */
	public void save() {
		try {
			fc.save(file);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent event) {
		if (!getConfig().getConfigurationSection("accounts").getKeys(false).contains(event.getPlayer().getUniqueId().toString())) {
			createAccount(event.getPlayer());
		} else {
			// Renamed players keep their UUID key, so only the stored name changes: a player saved
			// as "Steve" who joins as "Alex" has the name field rewritten and their high score
			// kept.
			if (!event.getPlayer().getName().equals(getConfig().getString("accounts." + event.getPlayer().getUniqueId().toString() + ".name"))) {
				getConfig().set("accounts." + event.getPlayer().getUniqueId().toString() + ".name", event.getPlayer().getName());
				save();
			}
		}
	}
	
}
