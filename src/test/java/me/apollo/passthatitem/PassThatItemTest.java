/*
 * Drives the PassThatItem plugin through the stub Server's text console and checks its messages
 * and the resulting inventories. Each test starts with no config file, a fresh server that enables
 * the plugin, and two players in world: Ann, who holds passthatitem.pass, and Bob, who holds none.
 * run clears the captured output, feeds its lines in order and returns only what those lines
 * printed.
 */
package me.apollo.passthatitem;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class PassThatItemTest {
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private final File config = new File("plugins/PassThatItem/config.yml");
	private Server server;

	@Before
	public void start() throws Exception {
		// Deleting first means enable finds no config file, which enableWritesDefaultConfig relies
		// on.
		config.delete();
		System.setOut(new PrintStream(out, true));
		server = new Server();
		run("join Ann world passthatitem.pass", "join Bob world");
	}

	@After
	public void stop() {
		config.delete();
	}

	private String run(String... lines) throws Exception {
		out.reset();
		for (String line : lines) {
			server.console(line);
		}
		return out.toString();
	}

	@Test
	public void enableWritesDefaultConfig() {
		assertTrue(config.exists());
	}

	@Test
	public void ptiShowsVersionAndHintToAdminsOnly() throws Exception {
		String console = run("pti"), bob = run("as Bob pti help", "as Bob pti a b");
		assertTrue(console.contains("version 0.1") && console.contains("Type /pti reload"));
		// Exactly two version lines in Bob's output give three pieces when split, and the reload
		// hint must reach the console only.
		assertTrue(bob.split("version 0.1").length == 3 && !bob.contains("reload"));
	}

	@Test
	public void reloadReadsEditedConfig() throws Exception {
		// With Any-Block set, wool with data 3 passes after reload, though
		// passesListedIdAndDataOnly shows the default config refuses it.
		Files.write(config.toPath(), "enabled-worlds: [world]\nAny-Block: true\n".getBytes());
		assertTrue(run("pti reload").contains("Configuration File reloaded!"));
		assertTrue(run("hold Ann wool 5 3", "click Ann Bob").contains("You successfully passed Bob 5 wool"));
	}

	@Test
	public void passesListedIdAndDataOnly() throws Exception {
		assertTrue(run("hold Ann wool 5 14", "click Ann Bob", "inv Ann", "inv Bob").contains("Ann: hand 1 AIR:0, inventory []\nBob: hand 1 AIR:0, inventory [5 WOOL:14]"));
		assertTrue(run("hold Ann wool 5 3", "click Ann Bob").contains("You are not permitted to pass this block"));
	}

	@Test
	public void fullInventoryTakesWhatFits() throws Exception {
		// Bob gets 60 slime balls in slot 0 and 2240 wool, which is 35 stacks of 64 filling slots
		// 1 to 35, so only 4 more slime balls fit and Ann keeps 6.
		run("give Bob slime_ball 60", "give Bob wool 2240");
		assertTrue(run("hold Ann slime_ball 10", "click Ann Bob", "inv Ann").contains("pass 4 of the 10 slime ball that you tried to pass!\nAnn: hand 6 "));
		assertTrue(run("click Ann Bob").contains("does not have any open inventory slots"));
	}

	@Test
	public void nothingWithoutPermissionOrWorldAndEmptyHandIsTold() throws Exception {
		run("join Cid world", "join Dan nether passthatitem.pass");
		// Cid lacks the permission and Dan is in nether, so neither click prints anything.
		assertEquals("", run("click Cid Bob", "click Dan Bob"));
		assertTrue(run("click Ann Bob").contains("You are not holding anything"));
	}
}
