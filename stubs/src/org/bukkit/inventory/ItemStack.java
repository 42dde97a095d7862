// Bukkit API stand-in.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.material.MaterialData;

public class ItemStack {
	private final Material type;
	private int amount;
	private final byte data;

	public ItemStack(Material type) { this(type, 1, (byte) 0); }

	public ItemStack(Material type, int amount, byte data) {
		this.type = type;
		this.amount = amount;
		this.data = data;
	}

	public Material getType() { return type; }
	public int getTypeId() { return type.getId(); }
	public MaterialData getData() { return new MaterialData(data); }
	public int getAmount() { return amount; }
	public void setAmount(int amount) { this.amount = amount; }

	/**
	 * Prints amount, type and data value, which differs from the text Bukkit's own ItemStack
	 * gives.
	 */
	@Override
	public String toString() { return amount + " " + type + ":" + data; }
}
