/*
 * Drives the RCFly plugin through the stub server and checks what it tells the player, his flight
 * state and its Lang.yml on disk. Before each test the static plugin manager is replaced and the
 * file deleted, so listeners and translations from one test don't carry into the next. Most tests
 * then call enable, which registers GriefPrevention before RCFly, and act through send and move.
 */
package obmevex.RCFly;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import me.ryanhamshire.GriefPrevention.Claim;
import me.ryanhamshire.GriefPrevention.GriefPrevention;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.PluginManager;
import org.junit.Before;
import org.junit.Test;

public class MainTest {
	File lang = new File("plugins/RCFly/Lang.yml");
	Main rcfly = new Main();
	Player steve = new Player("Steve", new Location(5, 61, 5), "rcfly.toggle", "rcfly.reload");

	@Before
	public void newServer() {
		Bukkit.pluginManager = new PluginManager();
		lang.delete();
	}

	void enable() {
		GriefPrevention gp = new GriefPrevention();
		// The claim covers x and z from 0 to 15 inclusive, so Steve's start at 5,5 is inside it
		// and x=20 or x=30 is outside.
		gp.dataStore.claims.add(new Claim(0, 0, 15, 15, "Steve"));
		Bukkit.getPluginManager().enablePlugin("GriefPrevention", gp);
		Bukkit.getPluginManager().enablePlugin("RCFly", rcfly);
	}

	String send(String... args) {
		assertTrue(rcfly.onCommand(steve, new Command("RCFly"), "rcfly", args));
		// Returns only the newest message, and the test fails at once if onCommand returns false.
		return steve.messages.get(steve.messages.size() - 1);
	}

	void move(Location to) {
		// Flying is set before each move so the test can see the handler turn it off.
		steve.setFlying(true);
		steve.location = to;
		Bukkit.getPluginManager().callEvent(new PlayerMoveEvent(steve));
	}

	@Test
	public void enableFillsDefaultsAndKeepsTranslations() throws Exception {
		new File("plugins/RCFly").mkdirs();
		Files.writeString(lang.toPath(), "Message.Reload: Neu geladen\n");
		enable();
		String text = Files.readString(lang.toPath());
		assertTrue(text.contains("Reload: Neu geladen"));
		assertTrue(text.contains("Not-claim-owner: You are not inside an owned claim"));
	}

	@Test
	public void disablesWithoutGriefPrevention() {
		Bukkit.getPluginManager().enablePlugin("RCFly", rcfly);
		assertNull(Bukkit.getPluginManager().getPlugin("RCFly"));
	}

	@Test
	public void togglesOnlyInsideOwnClaim() {
		enable();
		assertEquals("\u00a70\u00a7l[\u00a74RC\u00a73Fly\u00a70\u00a7l] \u00a77Flying toggled: on", send("Toggle"));
		steve.location = new Location(20, 61, 5);
		assertTrue(send("Toggle").endsWith("You are not inside an owned claim"));
		assertTrue(steve.getAllowFlight());
	}

	@Test
	public void refusesToggleWithoutPermission() {
		enable();
		steve = new Player("Steve", new Location(5, 61, 5));
		assertTrue(send("Toggle").endsWith("don't have permissions for this command"));
	}

	@Test
	public void reloadRereadsAndRefillsLang() throws Exception {
		enable();
		Files.writeString(lang.toPath(), "Message.Fly-toggle: 'Flug: {status}'\n");
		assertTrue(send("Reload").endsWith("Plugin has been reloaded"));
		assertTrue(send("Toggle").endsWith("Flug: on"));
		assertTrue(Files.readString(lang.toPath()).contains("Message.Reload"));
	}

	@Test
	public void listsCommandsWithoutSubcommand() {
		enable();
		assertTrue(send().endsWith("/RCFly Reload\u00a77: Reload the plugin"));
	}

	@Test
	public void groundsFlyerOutsideClaim() {
		enable();
		new Location(30, 60, 30).getBlock().setType(Material.STONE);
		move(new Location(30, 70, 30));
		// 61 is the block just above the stone placed at y=60.
		assertEquals(61, steve.location.y, 0);
		assertFalse(steve.isFlying());
		move(new Location(40, 70, 40));
		// Both messages come from the two moves, since no command was sent; at 40,40 no block was
		// set, so only air lies below.
		assertTrue(steve.messages.get(1).endsWith("Watchout where you fall!"));
	}
}
