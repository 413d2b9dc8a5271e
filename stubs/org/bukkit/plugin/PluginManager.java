// Stand-in for Bukkit's PluginManager.
package org.bukkit.plugin;

import java.io.File;
import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	final Map<String, JavaPlugin> plugins = new LinkedHashMap<>();
	final Map<Listener, JavaPlugin> listeners = new LinkedHashMap<>();

	/**
	 * Bukkit takes the name from plugin.yml.
	 */
	public void enablePlugin(String name, JavaPlugin plugin) {
		new File("plugins").mkdir();
		plugins.put(name, plugin);
		plugin.onEnable();
	}

	public JavaPlugin getPlugin(String name) { return plugins.get(name); }
	public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.put(listener, plugin); }

	/**
	 * Calls no onDisable, unlike Bukkit.
	 */
	public void disablePlugin(JavaPlugin plugin) {
		plugins.values().remove(plugin);
		listeners.values().removeIf(p -> p == plugin);
	}

	public void callEvent(Object event) {
		for (Listener listener : listeners.keySet()) {
			for (Method method : listener.getClass().getMethods()) {
				// Public methods only and no priority order, unlike Bukkit.
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
					try { method.invoke(listener, event); } catch (ReflectiveOperationException e) { throw new RuntimeException(e); }
				}
			}
		}
	}
}
