// Stand-in for a Minecraft server (see README.md): one world named "world", the plug-in that
// plugin.yml names, its listeners and commands, a scheduler of 20 ticks a second, and players who
// are lines typed at the console. Run it with `mvn -q compile exec:java`; the README lists the lines.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server, PluginManager, BukkitScheduler
{
	private final World world = () -> "world";
	private final Map<String, StandInPlayer> players = new LinkedHashMap<String, StandInPlayer>();
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	private final ArrayList<Listener> listeners = new ArrayList<Listener>();
	private final Map<Integer, Task> tasks = new TreeMap<Integer, Task>();
	private final CommandSender console = message -> System.out.println(plain(message));
	/** Permission nodes that plugin.yml gives "default: true". */
	final Set<String> everyone = new HashSet<String>();
	private long ticks;
	private int lastTask;

	/** Loads and enables the plug-in that plugin.yml names; its data folder is plugins/NAME under folder. */
	public StandInServer(File folder) throws Exception
	{
		Bukkit.setServer(this);
		Map<?, ?> description;
		try (InputStream in = getClass().getClassLoader().getResourceAsStream("plugin.yml"))
		{
			description = new Yaml().load(in);
		}
		Map<?, ?> permissions = (Map<?, ?>) description.get("permissions");
		if (permissions != null)
			for (Map.Entry<?, ?> permission : permissions.entrySet())
				if (Boolean.TRUE.equals(((Map<?, ?>) permission.getValue()).get("default")))
					everyone.add(permission.getKey().toString());
		Map<?, ?> declared = (Map<?, ?>) description.get("commands");
		if (declared != null)
			for (Object name : declared.keySet())
				commands.put(name.toString(), new PluginCommand());
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.get("main").toString()).getDeclaredConstructor().newInstance();
		plugin.init(this, new File(folder, "plugins/" + description.get("name")), commands);
		plugin.onEnable();
	}

	public static void main(String[] args) throws Exception
	{
		StandInServer server = new StandInServer(new File("."));
		// One thread runs the ticks and the typed lines, so the plug-in sees one at a time.
		ScheduledExecutorService thread = Executors.newSingleThreadScheduledExecutor();
		thread.scheduleAtFixedRate(server::tick, 50, 50, TimeUnit.MILLISECONDS);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine())
		{
			String typed = line;
			thread.submit(() -> server.run(typed)).get();
		}
		thread.shutdownNow();
	}

	/** Text without its colour codes. */
	static String plain(String message)
	{
		return message.replaceAll("\u00a7.", "");
	}

	/** Does what one console line says; the README lists them. */
	public void run(String line)
	{
		String[] words = line.trim().split(" +");
		try
		{
			if (words[0].isEmpty())
				return;
			if (words[0].equals("join"))
				join(words[1]);
			else if (words[0].equals("op"))
				player(words[1]).op = true;
			else if (commands.containsKey(words[0]))
				commands.get(words[0]).execute(console, words[0], Arrays.copyOfRange(words, 1, words.length));
			else if (player(words[0]) == null)
				System.out.println("No player called " + words[0] + " is online.");
			else
				act(player(words[0]), words);
		}
		catch (RuntimeException e)
		{
			System.out.println("Could not do \"" + line + "\":");
			e.printStackTrace(System.out);
		}
	}

	private void join(String name)
	{
		if (players.containsKey(name))
		{
			System.out.println(name + " is online already.");
			return;
		}
		StandInPlayer player = new StandInPlayer(this, name, new Location(world, 0, 64, 0));
		players.put(name, player);
		fire(new PlayerJoinEvent(player));
	}

	private void act(StandInPlayer player, String[] words)
	{
		if (words[1].startsWith("/"))
		{
			PluginCommand command = commands.get(words[1].substring(1));
			if (command == null)
				player.sendMessage("Unknown command.");
			else
				command.execute(player, words[1].substring(1), Arrays.copyOfRange(words, 2, words.length));
		}
		else if (words[1].equals("tp"))
		{
			Location to = new Location(world, Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]));
			if (words.length > 6)
			{
				to.setYaw(Float.parseFloat(words[5]));
				to.setPitch(Float.parseFloat(words[6]));
			}
			player.teleport(to);
		}
		else if (words[1].equals("hold"))
			player.getInventory().setHeldItemSlot(Integer.parseInt(words[2]));
		else if (words[1].equals("click"))
		{
			Location at = new Location(player.getLocation().getWorld(), Integer.parseInt(words[2]), Integer.parseInt(words[3]), Integer.parseInt(words[4]));
			Block block = () -> at.clone();
			fire(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, block));
		}
		else
			System.out.println("Unknown action: " + words[1]);
	}

	/** Calls every @EventHandler method of the registered listeners whose parameter takes the event. */
	private void fire(Object event)
	{
		for (Listener listener : new ArrayList<Listener>(listeners))
			for (Method method : listener.getClass().getMethods())
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes().length == 1 && method.getParameterTypes()[0].isInstance(event))
				{
					try
					{
						method.invoke(listener, event);
					}
					catch (InvocationTargetException | IllegalAccessException e)
					{
						e.printStackTrace(System.out);
					}
				}
	}

	/** One tick: runs the tasks that are due. */
	public void tick()
	{
		ticks++;
		for (Map.Entry<Integer, Task> entry : new ArrayList<Map.Entry<Integer, Task>>(tasks.entrySet()))
		{
			Task task = entry.getValue();
			if (tasks.get(entry.getKey()) == task && task.next <= ticks)
			{
				task.next += task.period;
				try
				{
					task.runnable.run();
				}
				catch (RuntimeException e)
				{
					e.printStackTrace(System.out);
				}
			}
		}
	}

	/** The online player of that name, or null. */
	public StandInPlayer player(String name)
	{
		return players.get(name);
	}

	public PluginManager getPluginManager()
	{
		return this;
	}

	public BukkitScheduler getScheduler()
	{
		return this;
	}

	public World getWorld(String name)
	{
		return world.getName().equals(name) ? world : null;
	}

	public Collection<? extends Player> getOnlinePlayers()
	{
		return players.values();
	}

	/** The player of that UUID who joined this run, or one with that UUID and no name. */
	public OfflinePlayer getOfflinePlayer(UUID id)
	{
		for (StandInPlayer player : players.values())
			if (player.getUniqueId().equals(id))
				return player;
		return new OfflinePlayer()
		{
			public String getName()
			{
				return null;
			}

			public UUID getUniqueId()
			{
				return id;
			}
		};
	}

	public void registerEvents(Listener listener, Plugin plugin)
	{
		// The plugin argument is ignored here; Bukkit ties the listener to the plug-in and refuses
		// a plug-in that is not enabled.
		listeners.add(listener);
	}

	public void unregisterAll(Listener listener)
	{
		listeners.remove(listener);
	}

	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable runnable, long delay, long period)
	{
		// The plugin argument is ignored and every task is accepted, whereas Bukkit's scheduler
		// rejects a disabled plug-in.
		tasks.put(++lastTask, new Task(runnable, ticks + delay, period));
		return lastTask;
	}

	public void cancelTask(int taskId)
	{
		tasks.remove(taskId);
	}

	private static class Task
	{
		private final Runnable runnable;
		private long next;
		private final long period;

		Task(Runnable runnable, long next, long period)
		{
			this.runnable = runnable;
			this.next = next;
			this.period = period;
		}
	}
}
