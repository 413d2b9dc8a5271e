/*
 * Lets players switch flight on only while standing in a GriefPrevention claim they own, or when
 * they hold rcfly.bypass, and lands flying players who leave such a claim. On enable it looks up
 * GriefPrevention, then registers the move listener and loads Lang.yml; if GriefPrevention is
 * absent the plugin disables itself. The move handler and the Toggle command share hasAccess for
 * the ownership test. Every player-facing text is read from Lang.yml and passes through addPrefix.
 */
package obmevex.RCFly;

import java.io.File;
import java.io.IOException;

import me.ryanhamshire.GriefPrevention.Claim;
import me.ryanhamshire.GriefPrevention.GriefPrevention;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {
	/**
	 * The path is relative, so it resolves against the server process's working directory.
	 */
	File dataFolder = new File("plugins/RCFly"),
	langFile = new File(dataFolder.getPath()+"/Lang.yml");
	/**
	 * Stays null until loadLang runs, and every message lookup depends on it.
	 */
	YamlConfiguration lang;
	GriefPrevention gp;
	String messagePrefix = "Message.";

	/**
	 * Prepends the configured Prefix before translating, so '&' colour codes in both the prefix
	 * and the message are converted.
	 */
	String addPrefix(String text) {
		return ChatColor.translateAlternateColorCodes('&', lang.getString("Prefix")+text);
	}
	
	public void onEnable() {
		// getPlugin returns null when GriefPrevention is not installed, and casting null does not
		// throw, so the null check below still works.
		gp = (GriefPrevention)Bukkit.getPluginManager().getPlugin("GriefPrevention");
		if (gp != null) {
			Bukkit.getPluginManager().registerEvents(this, this);
			loadLang();
      
		} else {
			Bukkit.getLogger().info("Missing plugin: GriefPrevention. Disabling.");
			Bukkit.getPluginManager().disablePlugin(this);
		}
	}

	void loadLang() {
		if (!dataFolder.exists()) { dataFolder.mkdir(); }
		try {
			if (!langFile.exists()) { langFile.createNewFile(); }
			lang = YamlConfiguration.loadConfiguration(langFile);
			// Each default is written only when its key is missing, so edited texts survive a
			// reload, and the save writes any added defaults back to disk.
			if (!lang.contains("Prefix")) { lang.set("Prefix", "&0&l[&4RC&3Fly&0&l] &7"); }
			if (!lang.contains(messagePrefix+"Fly-disabled")) { lang.set(messagePrefix+"Fly-disabled", "Flight was disabled because you went outside your property line."); }
			if (!lang.contains(messagePrefix+"Fly-disabled-warning")) { lang.set(messagePrefix+"Fly-disabled-warning", "Flight was disabled because you went outside your property line. You are above a zone without floor. Watchout where you fall!"); }
			if (!lang.contains(messagePrefix+"Fly-toggle")) { lang.set(messagePrefix+"Fly-toggle", "Flying toggled: {status}"); }
			if (!lang.contains(messagePrefix+"Not-claim-owner")) { lang.set(messagePrefix+"Not-claim-owner", "You are not inside an owned claim"); }
			if (!lang.contains(messagePrefix+"Console-denied")) { lang.set(messagePrefix+"Console-denied", "You can't use this command in console"); }
			if (!lang.contains(messagePrefix+"No-permissions")) { lang.set(messagePrefix+"No-permissions", "Sorry but you don't have permissions for this command"); }
			if (!lang.contains(messagePrefix+"Reload")) { lang.set(messagePrefix+"Reload", "Plugin has been reloaded"); }
			lang.save(langFile);
		} catch (IOException e) { e.printStackTrace(); }
	}

	public boolean hasAccess(Player p) {
		Claim claim = gp.dataStore.getClaimAt(p.getLocation(), false, null);
			// A null claim, meaning the player stands outside every claim, gives false unless the
			// player has the bypass permission. Ownership is matched by player name.
			if ((claim != null && gp.dataStore.getClaimAt(p.getLocation(), false, null).getOwnerName().equals(p.getName())) || p.hasPermission("rcfly.bypass")) {
				return true;
			} else {
				return false;
			}
	}

	@EventHandler
	public void onPlayerMove(PlayerMoveEvent event) {

		Player p = event.getPlayer();		
		// Only flying players without bypass who stand outside an owned claim reach the landing
		// logic.
		if (p.isFlying()) { if (!p.hasPermission("rcfly.bypass")) { if (!hasAccess(p)) {
			
			Block block = null;
			Location location = p.getLocation();
			// Search downwards for the first non-air block and take the block above it as landing spot
			for (int y = p.getLocation().getBlock().getY(); y > 0; y --) {
				location.setY(y);
				if (location.getBlock() != null) {
					if (location.getBlock().getType() != Material.AIR) {
						block = location.getBlock().getLocation().add(0,1,0).getBlock();
						break;
					}
				}
			}
			// If no solid block is found, there is no teleport and only the warning is sent.
			if (block != null) {
				Location loc = block.getLocation();
				// A block location carries no yaw or pitch, so the player's view direction is
				// copied onto it.
				loc.setYaw(location.getYaw());
				loc.setPitch(location.getPitch());
				p.teleport(loc);
				p.setFlying(false);
				p.sendMessage(addPrefix(lang.getString(messagePrefix+"Fly-disabled")));
			} else {
				p.sendMessage(addPrefix(lang.getString(messagePrefix+"Fly-disabled-warning")));
			}
			// After this the player must run /RCFly Toggle again before flying.
			p.setAllowFlight(false);
		return;
		}}}
	}

	void getCommands(CommandSender sender) {
		sender.sendMessage(ChatColor.DARK_GRAY+"------------------- "+ChatColor.translateAlternateColorCodes('&', lang.getString("Prefix"))+ChatColor.DARK_GRAY+"-------------------");
		sender.sendMessage("    "+ChatColor.GOLD+"/RCFly Toggle"+ChatColor.GRAY+": Toggle flight");
		sender.sendMessage("    "+ChatColor.GOLD+"/RCFly Reload"+ChatColor.GRAY+": Reload the plugin");
	}

	/**
	 * Subcommands are matched case-insensitively, and a missing or unknown subcommand prints the
	 * help. The method returns true in every case, so Bukkit never shows a usage message.
	 */
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (command.getName().equalsIgnoreCase("RCFly")) { 

			if (args.length > 0) {
				if (args[0].equalsIgnoreCase("Toggle")) {
					if (sender.hasPermission("rcfly.toggle")) {
						if (sender instanceof Player) {
							Player p = (Player)sender;
							if (hasAccess(p)) {
								String status = null;
								p.setAllowFlight(!p.getAllowFlight());
								// The flag is read back after the flip, so the status text matches
								// the new state.
								if (p.getAllowFlight()) {
									status = "on";
								} else {
									status = "off";
								}
								sender.sendMessage(addPrefix(lang.getString(messagePrefix+"Fly-toggle").replace("{status}", status)));
							} else {
								sender.sendMessage(addPrefix(lang.getString(messagePrefix+"Not-claim-owner")));
							}
						} else {
							sender.sendMessage(addPrefix(lang.getString(messagePrefix+"Console-denied")));
						}
					} else {
						sender.sendMessage(addPrefix(lang.getString(messagePrefix+"No-permissions")));
					}
				} else if (args[0].equalsIgnoreCase("Reload")) {
					if (sender.hasPermission("rcfly.reload")) {
						// Rereads Lang.yml and restores defaults for any keys that were removed.
						loadLang();
						sender.sendMessage(addPrefix(lang.getString(messagePrefix+"Reload")));
					} else {
						sender.sendMessage(addPrefix(lang.getString(messagePrefix+"No-permissions")));
					}
				} else { getCommands(sender); }
			} else { getCommands(sender); }
		}
    return true;
	}
}
