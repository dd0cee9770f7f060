/*
 * Base class of the plug-in tests. It starts a StandInServer on a temporary folder, types console
 * lines or advances ticks while capturing what they print, and reads or writes the plug-in's YAML
 * files in that folder. Files must be written before start() for the plug-in to load them when it
 * is enabled.
 */
package me.brinetia.Simon;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.StandInServer;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs the plug-in in the stand-in server, as its console would: lines in, printed messages out.
 */
abstract class ServerTest
{

	/** One enabled game: the colour blocks at x 1 to 4, spawn at 10.7 64 5, lobby at 10 64 10. */
	static final String ARENA = "games:\n  arena:\n    colors:\n"
			+ "      yellow: {world: world, x: 1, y: 64, z: 0}\n      red: {world: world, x: 2, y: 64, z: 0}\n"
			+ "      green: {world: world, x: 3, y: 64, z: 0}\n      blue: {world: world, x: 4, y: 64, z: 0}\n"
			+ "    lobby: {world: world, x: 10, y: 64, z: 10}\n    spawn: {world: world, x: 10.7, y: 64, z: 5}\n"
			+ "    options: {enabled: true}\n";

	/**
	 * JUnit gives each test a new empty folder, so no saved game or account carries over between
	 * tests.
	 */
	@TempDir
	File folder;
	StandInServer server;

	void start() throws Exception
	{
		server = new StandInServer(folder);
	}

	void startWithArena() throws Exception
	{
		write("config.yml", ARENA);
		start();
		// Admin is made an operator here, so tests that call this can run admin commands as Admin.
		run("join Admin", "op Admin");
	}

	/** What the lines printed. */
	String run(String... lines)
	{
		return capture(() -> {
			for (String line : lines)
				server.run(line);
		});
	}

	String tick(int ticks)
	{
		return capture(() -> {
			for (int i = 0; i < ticks; i++)
				server.tick();
		});
	}

	private String capture(Runnable action)
	{
		// Messages reach the test only through System.out, so it is swapped for a buffer and
		// restored in finally even if the action throws.
		PrintStream out = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		System.setOut(new PrintStream(bytes, true));
		try
		{
			action.run();
		}
		finally
		{
			System.setOut(out);
		}
		return bytes.toString();
	}

	File file(String name)
	{
		// This path must match the data folder that StandInServer gives the plug-in, which is
		// plugins/ followed by the name in its plugin.yml.
		return new File(folder, "plugins/Simon/" + name);
	}

	void write(String name, String text) throws IOException
	{
		file(name).getParentFile().mkdirs();
		Files.write(file(name).toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	YamlConfiguration read(String name)
	{
		return YamlConfiguration.loadConfiguration(file(name));
	}

	String where(String player)
	{
		Location location = server.player(player).getLocation();
		return location.getX() + " " + location.getY() + " " + location.getZ();
	}

	static String uuid(String player)
	{
		// Builds the same name-based UUID that StandInPlayer gives a joining player, so accounts
		// written with it match that player.
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + player).getBytes(StandardCharsets.UTF_8)).toString();
	}
}
