// Plays the server: Steve turns flight on in his claim and flies out of it.
import me.ryanhamshire.GriefPrevention.Claim;
import me.ryanhamshire.GriefPrevention.GriefPrevention;
import obmevex.RCFly.Main;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerMoveEvent;

public class Example {
	public static void main(String[] args) {
		new Location(30, 60, 30).getBlock().setType(Material.STONE);
		GriefPrevention gp = new GriefPrevention();
		gp.dataStore.claims.add(new Claim(0, 0, 15, 15, "Steve"));
		Bukkit.getPluginManager().enablePlugin("GriefPrevention", gp);
		Main rcfly = new Main();
		Bukkit.getPluginManager().enablePlugin("RCFly", rcfly);
		Player steve = new Player("Steve", new Location(5, 61, 5), "rcfly.toggle");
		rcfly.onCommand(steve, new Command("RCFly"), "rcfly", new String[] {"toggle"});
		steve.setFlying(true);
		steve.location = new Location(30, 70, 30);
		Bukkit.getPluginManager().callEvent(new PlayerMoveEvent(steve));
	}
}
