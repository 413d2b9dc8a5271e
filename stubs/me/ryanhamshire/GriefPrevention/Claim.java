// Stand-in for GriefPrevention's Claim: x1,z1 to x2,z2 at every height.
package me.ryanhamshire.GriefPrevention;

public record Claim(int x1, int z1, int x2, int z2, String ownerName) {
	public String getOwnerName() { return ownerName; }
}
