// Bukkit API stand-in.
package org.bukkit;

public enum Material {
	/**
	 * Only three materials exist, so valueOf of any other name throws.
	 */
	AIR(0), WOOL(35), SLIME_BALL(341);

	private final int id;

	Material(int id) { this.id = id; }
	public int getId() { return id; }
}
