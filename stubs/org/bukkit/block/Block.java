// Stand-in for Bukkit's Block: air where no block was set.
package org.bukkit.block;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Material;

public record Block(int x, int y, int z) {
	/**
	 * A static map is the only world; unset positions read AIR.
	 */
	public static final Map<List<Integer>, Material> world = new HashMap<>();

	public int getY() { return y; }
	public Material getType() { return world.getOrDefault(List.of(x, y, z), Material.AIR); }
	public void setType(Material type) { world.put(List.of(x, y, z), type); }
	public Location getLocation() { return new Location(x, y, z); }
}
