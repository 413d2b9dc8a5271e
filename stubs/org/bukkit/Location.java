// Stand-in for Bukkit's Location, in one world.
package org.bukkit;

import org.bukkit.block.Block;

public class Location {
	/**
	 * Public fields here; Bukkit's Location keeps them private behind getters.
	 */
	public double x, y, z;
	public float yaw, pitch;

	public Location(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public void setY(double y) { this.y = y; }
	public float getYaw() { return yaw; }
	public void setYaw(float yaw) { this.yaw = yaw; }
	public float getPitch() { return pitch; }
	public void setPitch(float pitch) { this.pitch = pitch; }

	public Location add(double x, double y, double z) {
		this.x += x;
		this.y += y;
		this.z += z;
		return this;
	}

	public Block getBlock() { return new Block((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }

	public Location clone() {
		Location copy = new Location(x, y, z);
		copy.yaw = yaw;
		copy.pitch = pitch;
		return copy;
	}
}
