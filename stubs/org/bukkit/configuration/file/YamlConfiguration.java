// Stand-in for Bukkit's YamlConfiguration, with flat keys.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration {
	/**
	 * Flat keys; Bukkit nests dotted paths.
	 */
	final Map<String, Object> values = new LinkedHashMap<>();

	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		// An unreadable file throws here; Bukkit returns an empty config.
		try {
			Map<String, Object> read = new Yaml().load(Files.readString(file.toPath()));
			if (read != null) { config.values.putAll(read); }
		} catch (IOException e) { throw new RuntimeException(e); }
		return config;
	}

	public boolean contains(String key) { return values.containsKey(key); }
	public String getString(String key) { return Objects.toString(values.get(key), null); }
	public void set(String key, Object value) { values.put(key, value); }

	public void save(File file) throws IOException { Files.writeString(file.toPath(), new Yaml().dumpAsMap(values)); }
}
