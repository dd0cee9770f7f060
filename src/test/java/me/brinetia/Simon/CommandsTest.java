/*
 * Drives the plug-in's /simon commands through ServerTest's console lines and checks both the
 * messages printed and what the plug-in saves to config.yml and accounts.yml. Each test begins
 * from an empty data folder, and tests that call start() twice restart the server on the same
 * folder to check what was saved and read back. startWithArena makes Admin an operator, so he
 * passes the permission checks that Bob and Alice fail.
 */
package me.brinetia.Simon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

class CommandsTest extends ServerTest
{

	@Test
	void enablesOnAFirstRunThenLoadsTheSavedGames() throws Exception
	{
		start();
		// With no config.yml the plug-in starts with no games and writes a config file, which the
		// next assertion finds.
		assertEquals("[Admin] Simon> Games:\n[Admin] Simon> There are 0 games.\n", run("join Admin", "op Admin", "Admin /simon games"));
		assertTrue(file("config.yml").exists());

		// The second game sits under games beside arena but is disabled, so after the restart one
		// game counts as open and join can only pick arena.
		write("config.yml", ARENA + "  closed:\n    options: {enabled: false}\n");
		start();
		assertEquals("[Bob] Simon> There are currently 1 games open.\n", run("join Bob", "Bob /simon"));
		run("Bob /simon join");
		// ARENA's spawn x is 10.7 but Bob lands on 10.0, so the test expects spawn coordinates to
		// be loaded as whole numbers.
		assertEquals("10.0 64.0 5.0", where("Bob"));
	}

	@Test
	void countsOnlyOpenGames() throws Exception
	{
		startWithArena();
		assertEquals("[Bob] Simon> There are currently 1 games open.\n", run("join Bob", "Bob /simon"));
		run("join Alice", "Alice /simon join");
		// Alice now occupies arena, the only game, so nothing counts as open.
		assertEquals("[Bob] Simon> There are currently 0 games open.\n", run("Bob /simon"));
	}

	@Test
	void joinTakesTheFirstOpenGame() throws Exception
	{
		startWithArena();
		assertEquals("[Alice] Simon> You joined arena. Type /simon start to begin!\n", run("join Alice", "Alice /simon join"));
		assertEquals("10.0 64.0 5.0", where("Alice"));
		// Alice's second join is refused because she is already playing, and with arena occupied
		// Bob finds no open game.
		assertEquals("[Alice] Simon> You are already in a game!\n", run("Alice /simon join"));
		assertEquals("[Bob] Simon> There are no open games available.\n", run("join Bob", "Bob /simon join"));
	}

	@Test
	void leaveSendsThePlayerToTheLobbyAndOpensTheGame() throws Exception
	{
		startWithArena();
		run("join Alice", "Alice /simon join");
		assertEquals("[Alice] Simon> You left the game.\n", run("Alice /simon leave"));
		// Leaving teleports the player to the game's lobby, which is 10 64 10 in ARENA.
		assertEquals("10.0 64.0 10.0", where("Alice"));
		assertEquals("[Alice] Simon> You are not in a game.\n", run("Alice /simon leave"));
		// The leave freed arena, so Bob's join succeeds.
		assertEquals("[Bob] Simon> You joined arena. Type /simon start to begin!\n", run("join Bob", "Bob /simon join"));
	}

	@Test
	void statsShowsHighScores() throws Exception
	{
		start();
		// With no accounts both scores are 0 and no holder is named.
		assertEquals("[Bob] Simon> Your high score is 0!\n[Bob] Simon> The current serverwide highscore is 0!\n", run("join Bob", "Bob /simon stats"));

		// The key is the UUID a player of that name gets on joining, so the saved score of 5
		// belongs to Alice once she joins.
		write("accounts.yml", "accounts:\n  " + uuid("Alice") + ": {name: Alice, highscore: 5}\n");
		start();
		assertEquals("[Bob] Simon> Your high score is 0!\n[Bob] Simon> The current serverwide highscore is 5, and is held by Alice!\n",
				run("join Alice", "join Bob", "Bob /simon stats"));
		// The name is matched regardless of case: alice finds Alice.
		assertEquals("[Bob] Simon> Alice's high score is 5.\n", run("Bob /simon stats alice"));
		assertEquals("[Bob] Simon> 0 matches for \"nobody\".\n", run("Bob /simon stats nobody"));
	}

	@Test
	void accountsAreMadeOnJoinAndKeepTheNameCurrent() throws Exception
	{
		// On join the saved name OldName must be replaced by Alice while her high score of 3 is
		// kept; Bob, who has no entry, gets one.
		write("accounts.yml", "accounts:\n  " + uuid("Alice") + ": {name: OldName, highscore: 3}\n");
		start();
		run("join Alice", "join Bob");
		YamlConfiguration accounts = read("accounts.yml");
		assertEquals("Alice", accounts.getString("accounts." + uuid("Alice") + ".name"));
		assertEquals(3, accounts.getInt("accounts." + uuid("Alice") + ".highscore"));
		assertEquals("Bob", accounts.getString("accounts." + uuid("Bob") + ".name"));
	}

	@Test
	void createAddsADisabledGame() throws Exception
	{
		start();
		assertEquals("[Admin] Simon> Created a game called arena.\n", run("join Admin", "op Admin", "Admin /simon create arena"));
		// The new game's spawn is where the admin stands, which is in the world called world.
		assertEquals("world", read("config.yml").getString("games.arena.spawn.world"));
		assertFalse(read("config.yml").getBoolean("games.arena.options.enabled"));
		// Names are compared regardless of case, so ARENA clashes with arena.
		assertEquals("[Admin] Simon> That game already exists!\n", run("Admin /simon create ARENA"));
		assertEquals("[Admin] Simon> Type /simon create <name> to create a game!\n", run("Admin /simon create"));
	}

	@Test
	void deleteRemovesTheGameAndItsPlayer() throws Exception
	{
		startWithArena();
		run("join Alice", "Alice /simon join");
		assertEquals("[Admin] Simon> Deleted game arena.\n", run("Admin /simon delete arena"));
		// Deleting sends the game's player to its lobby and removes the game's whole section from
		// config.yml.
		assertEquals("10.0 64.0 10.0", where("Alice"));
		assertNull(read("config.yml").getConfigurationSection("games.arena"));
		assertEquals("[Alice] Simon> There are no open games available.\n", run("Alice /simon join"));
	}

	@Test
	void enableOpensAGame() throws Exception
	{
		start();
		run("join Admin", "op Admin", "Admin /simon create arena");
		// enable also finds the game when its name is typed in another case.
		assertEquals("[Admin] Simon> Enabled game arena.\n", run("Admin /simon enable ARENA"));
		assertTrue(read("config.yml").getBoolean("games.arena.options.enabled"));
		assertEquals("[Alice] Simon> You joined arena. Type /simon start to begin!\n", run("join Alice", "Alice /simon join"));
	}

	@Test
	void disableClosesTheGameAndRemovesItsPlayer() throws Exception
	{
		startWithArena();
		run("join Alice", "Alice /simon join");
		assertEquals("[Admin] Simon> Disabled game arena.\n", run("Admin /simon disable arena"));
		assertEquals("10.0 64.0 10.0", where("Alice"));
		assertFalse(read("config.yml").getBoolean("games.arena.options.enabled"));
		assertEquals("[Alice] Simon> There are no open games available.\n", run("Alice /simon join"));
	}

	@Test
	void gamesShowsEachGamesState() throws Exception
	{
		startWithArena();
		run("Admin /simon create closed", "join Alice", "Alice /simon join");
		// Each game gets one line with its state: arena, which Alice occupies, is OCCUPIED and the
		// newly created closed is DISABLED.
		assertEquals("[Admin] Simon> Games:\n[Admin] Simon> arena OCCUPIED\n[Admin] Simon> closed DISABLED\n", run("Admin /simon games"));
	}

	@Test
	void setcolorsSetsEachColourWithItsWool() throws Exception
	{
		start();
		run("join Admin", "op Admin", "Admin /simon create arena");
		assertEquals("[Admin] Simon> Right click the location you would like to set the colors to.\n", run("Admin /simon setcolors arena"));
		// The held slot decides the colour: slot 0 is red, 1 yellow, 2 green and 3 blue, as the
		// saved x values 5 to 8 below confirm.
		assertEquals("[Admin] Simon> Set red location!\n[Admin] Simon> Set yellow location!\n[Admin] Simon> Set green location!\n[Admin] Simon> Set blue location!\n",
				run("Admin hold 0", "Admin click 5 64 1", "Admin hold 1", "Admin click 6 64 2", "Admin hold 2", "Admin click 7 64 3", "Admin hold 3", "Admin click 8 64 4"));
		YamlConfiguration config = read("config.yml");
		assertEquals("5 6 7 8", config.getInt("games.arena.colors.red.x") + " " + config.getInt("games.arena.colors.yellow.x") + " " + config.getInt("games.arena.colors.green.x") + " " + config.getInt("games.arena.colors.blue.x"));
		// z is saved as well: blue was clicked at 8 64 4.
		assertEquals(4, config.getInt("games.arena.colors.blue.z"));
		// The wools are used up, so a click sets nothing more.
		assertEquals("", run("Admin hold 0", "Admin click 9 64 9"));
	}

	@Test
	void setlobbySavesWhereTheAdminStands() throws Exception
	{
		startWithArena();
		// With six numbers after tp the player's yaw and pitch are set too, so setlobby must save
		// yaw 90 and pitch 45 along with the position.
		assertEquals("[Admin] Simon> Set lobby spawn location!\n", run("Admin tp 20 65 -3 90 45", "Admin /simon setlobby arena"));
		assertEquals(90, read("config.yml").getInt("games.arena.lobby.yaw"));
		assertEquals(45, read("config.yml").getInt("games.arena.lobby.pitch"));
		run("join Alice", "Alice /simon join", "Alice /simon leave");
		assertEquals("20.0 65.0 -3.0", where("Alice"));
	}

	@Test
	void setspawnSavesWhereTheAdminStands() throws Exception
	{
		startWithArena();
		// This tp gives no yaw or pitch. Only y 70 is checked in config, and the full position is
		// checked when Alice joins.
		assertEquals("[Admin] Simon> Set game spawn location!\n", run("Admin tp 7 70 7", "Admin /simon setspawn arena"));
		assertEquals(70, read("config.yml").getInt("games.arena.spawn.y"));
		run("join Alice", "Alice /simon join");
		assertEquals("7.0 70.0 7.0", where("Alice"));
	}

	@Test
	void refusesWhatTheSenderMayNotDo() throws Exception
	{
		startWithArena();
		// Bob is not an operator, so create and games are refused, while the plain /simon count in
		// other tests works for him.
		assertEquals("[Bob] Simon> You do not have permission!\n[Bob] Simon> You do not have permission!\n", run("join Bob", "Bob /simon create x", "Bob /simon games"));
		assertEquals("[Bob] Simon> Command not found.\n", run("Bob /simon dance"));
		// A line typed without a player name reaches the command with the console as sender, and
		// the console prints no [name] prefix.
		assertEquals("This command is only available in game.\n", run("simon join"));
	}
}
