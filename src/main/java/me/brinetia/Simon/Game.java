package me.brinetia.Simon;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

/**
 * One Simon arena. Its player watches a growing sequence of the four colours, one a second, then
 * repeats it by right-clicking the colour blocks; a wrong colour ends the game.
 */
public class Game implements Listener
{

	private Main plugin;
	
	public String name;
	public Location yellow;
	public Location red;
	public Location green;
	public Location blue;
	public Location spawn;
	public Location lobby;
	public boolean enabled;
	
	/**
	 * occupied is true while a player is in the game; start is true from joining until that
	 * player types /simon start.
	 */
	public boolean occupied = false;
	public Player player = null;
	public boolean start = false;
	
	private static final ChatColor[] COLORS = { ChatColor.YELLOW, ChatColor.RED, ChatColor.GREEN, ChatColor.BLUE };
	private Random random = new Random();
	private List<ChatColor> sequence = new ArrayList<ChatColor>();
	// How many colours of the sequence the player has repeated this round.
	private int repeated;
	// The scheduler task showing the sequence, or -1 once the player may click.
	private int task = -1;
	
	public Game(Main plugin, String name, Location yellow, Location red, Location green, Location blue, Location spawn, Location lobby, boolean enabled)
	{
		this.plugin = plugin;
		this.name = name;
		this.yellow = yellow;
		this.red = red;
		this.green = green;
		this.blue = blue;
		this.spawn = spawn;
		this.lobby = lobby;
		this.enabled = enabled;
	}
	
	public void addPlayer(Player player)
	{
		this.player = player;
		occupied = true;
		start = true;
		player.teleport(spawn);
		player.sendMessage(ChatColor.DARK_AQUA + "Simon> " + ChatColor.AQUA + "You joined " + name + ". Type /simon start to begin!");
	}
	
	public void start()
	{
		start = false;
		sequence.clear();
		nextRound();
	}
	
	/**
	 * Adds a random colour, then shows the whole sequence through the scheduler, one colour every
	 * 20 ticks.
	 */
	private void nextRound()
	{
		sequence.add(COLORS[random.nextInt(COLORS.length)]);
		repeated = 0;
		task = plugin.getServer().getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable()
		{
			private int shown = 0;
			
			public void run()
			{
				ChatColor color = sequence.get(shown++);
				player.sendMessage(ChatColor.DARK_AQUA + "Simon> " + color + color.name());
				
				if(shown == sequence.size())
				{
					stopShowing();
					player.sendMessage(ChatColor.DARK_AQUA + "Simon> " + ChatColor.AQUA + "Your turn!");
				}
			}
		}, 20, 20);
	}
	
	private void stopShowing()
	{
		if(task != -1)
		{
			plugin.getServer().getScheduler().cancelTask(task);
			task = -1;
		}
	}
	
	/**
	 * Only the player's right-clicks on the four colour blocks count, and only once the sequence
	 * has been shown.
	 */
	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent event)
	{
		if(event.getPlayer() != player || start || task != -1 || !event.getAction().equals(Action.RIGHT_CLICK_BLOCK))
			return;
		
		Location location = event.getClickedBlock().getLocation();
		ChatColor color = null;
		
		if(location.equals(yellow))
			color = ChatColor.YELLOW;
		else if(location.equals(red))
			color = ChatColor.RED;
		else if(location.equals(green))
			color = ChatColor.GREEN;
		else if(location.equals(blue))
			color = ChatColor.BLUE;
		else
			return;
		
		event.setCancelled(true);
		
		if(color != sequence.get(repeated))
		{
			gameOver();
		}
		else if(++repeated == sequence.size())
		{
			player.sendMessage(ChatColor.DARK_AQUA + "Simon> " + ChatColor.AQUA + "Correct!");
			nextRound();
		}
	}
	
	/**
	 * The score is the number of rounds repeated in full.
	 */
	private void gameOver()
	{
		int score = sequence.size() - 1;
		
		player.sendMessage(ChatColor.DARK_AQUA + "Simon> " + ChatColor.AQUA + "Game over! Your score is " + Integer.toString(score) + ".");
		
		if(score > plugin.getAccounts().getHighScore(player))
		{
			plugin.getAccounts().setHighScore(player, score);
			player.sendMessage(ChatColor.DARK_AQUA + "Simon> " + ChatColor.AQUA + "New high score!");
		}
		
		removePlayer();
	}
	
	/**
	 * Sends the player to the lobby and opens the game again.
	 */
	public void removePlayer()
	{
		stopShowing();
		player.teleport(lobby);
		player = null;
		occupied = false;
		start = false;
	}
}
