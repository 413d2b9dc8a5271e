// Stand-in for Bukkit's server entry point.
package org.bukkit;

import java.util.logging.Logger;

import org.bukkit.plugin.PluginManager;

public class Bukkit {
	/**
	 * Settable here; real Bukkit asks the server.
	 */
	public static PluginManager pluginManager = new PluginManager();

	public static PluginManager getPluginManager() { return pluginManager; }
	public static Logger getLogger() { return Logger.getLogger("Bukkit"); }
}
