// Stand-in for the GriefPrevention plugin.
package me.ryanhamshire.GriefPrevention;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.plugin.java.JavaPlugin;

public class GriefPrevention extends JavaPlugin {
	public DataStore dataStore = new DataStore();

	public static class DataStore {
		public final List<Claim> claims = new ArrayList<>();

		public Claim getClaimAt(Location location, boolean ignoreHeight, Claim cachedClaim) {
			for (Claim claim : claims) {
				// Ignores ignoreHeight and cachedClaim here, so height never excludes a location.
				if (location.x >= claim.x1() && location.x < claim.x2() + 1 && location.z >= claim.z1() && location.z < claim.z2() + 1) { return claim; }
			}
			return null;
		}
	}
}
