/*
 * Plays Simon as Alice through console lines and ticks. show waits out the sequence and reads its
 * colours from the messages, while click and wrong press the matching colour block or another one.
 * The tests then check scores, saved high scores and where Alice ends up.
 */
package me.brinetia.Simon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

class GameTest extends ServerTest
{

	/** In the order of their blocks in ARENA, at x 1 to 4. */
	private static final List<String> COLORS = Arrays.asList("YELLOW", "RED", "GREEN", "BLUE");

	/** Lets the sequence of that many colours be shown to Alice, and returns it. */
	private List<String> show(int length)
	{
		// Each colour comes 20 ticks after the last and the first comes 20 ticks after the round
		// starts, so 20 × length ticks show them all; a length of 3 takes 60 ticks.
		String shown = tick(20 * length);
		List<String> colors = new ArrayList<String>();
		Matcher matcher = Pattern.compile("\\[Alice\\] Simon> (YELLOW|RED|GREEN|BLUE)\n").matcher(shown);
		while (matcher.find())
			colors.add(matcher.group(1));
		assertEquals(length, colors.size());
		assertTrue(shown.endsWith("[Alice] Simon> Your turn!\n"));
		return colors;
	}

	private String click(String color)
	{
		// A colour's block has x equal to its index plus one: RED is index 1, so the click lands
		// at 2 64 0.
		return run("Alice click " + (COLORS.indexOf(color) + 1) + " 64 0");
	}

	private String wrong(String color)
	{
		// Picks the next colour round the list, which is never the one asked for: BLUE, at index
		// 3, gives (3 + 1) % 4 = 0, which is YELLOW.
		return click(COLORS.get((COLORS.indexOf(color) + 1) % 4));
	}

	@Test
	void aWholeGame() throws Exception
	{
		startWithArena();
		run("join Alice", "Alice /simon join", "Alice /simon start");

		List<String> first = show(1);
		assertEquals("[Alice] Simon> Correct!\n", click(first.get(0)));
		List<String> second = show(2);
		assertEquals(first, second.subList(0, 1));
		// A correct click in the middle of the sequence prints nothing.
		assertEquals("", click(second.get(0)));
		assertEquals("[Alice] Simon> Correct!\n", click(second.get(1)));
		List<String> third = show(3);
		// Failing in round three scores 3 - 1 = 2 fully repeated rounds, which beats Alice's high
		// score of 0.
		assertEquals("[Alice] Simon> Game over! Your score is 2.\n[Alice] Simon> New high score!\n", wrong(third.get(0)));

		assertEquals(2, read("accounts.yml").getInt("accounts." + uuid("Alice") + ".highscore"));
		assertTrue(run("Alice /simon stats").startsWith("[Alice] Simon> Your high score is 2!\n"));
		assertEquals("10.0 64.0 10.0", where("Alice"));
		assertEquals("[Bob] Simon> You joined arena. Type /simon start to begin!\n", run("join Bob", "Bob /simon join"));
	}

	@Test
	void strayClicksChangeNothingAndALowerScoreKeepsTheHighScore() throws Exception
	{
		write("accounts.yml", "accounts:\n  " + uuid("Alice") + ": {name: Alice, highscore: 4}\n");
		startWithArena();
		run("join Alice", "join Bob", "Alice /simon join", "Alice /simon start");
		// These clicks come while the sequence is being shown, before Your turn!, so they are
		// ignored.
		assertEquals("", run("Alice click 1 64 0", "Alice click 2 64 0", "Alice click 3 64 0", "Alice click 4 64 0"));

		List<String> first = show(1);
		// A block that is not a colour block is ignored, and so are Bob's clicks, because he is
		// not the game's player.
		assertEquals("", run("Alice click 9 64 9", "Bob click 1 64 0", "Bob click 2 64 0", "Bob click 3 64 0", "Bob click 4 64 0"));
		assertEquals("[Alice] Simon> Game over! Your score is 0.\n", wrong(first.get(0)));
		// A score of 0 does not beat the saved 4, so the saved 4 stays.
		assertEquals(4, read("accounts.yml").getInt("accounts." + uuid("Alice") + ".highscore"));
	}

	@Test
	void leavingDuringTheShowStopsIt() throws Exception
	{
		startWithArena();
		run("join Alice", "Alice /simon join", "Alice /simon start", "Alice /simon leave");
		// Leaving cancels the task that shows the sequence, so the next 60 ticks print nothing.
		assertEquals("", tick(60));
	}
}
