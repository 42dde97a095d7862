// Bukkit API stand-in.
package org.bukkit.entity;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Player implements Entity, CommandSender {
	private final String name;
	private final World world;
	private final List<String> permissions;
	private final PlayerInventory inventory = new PlayerInventory();
	private ItemStack hand = new ItemStack(Material.AIR);

	public Player(String name, World world, List<String> permissions) {
		this.name = name;
		this.world = world;
		this.permissions = permissions;
	}

	public void sendMessage(String message) { System.out.println("[to " + name + "] " + message); }
	/**
	 * Only permissions given on join count, unlike Bukkit, which also applies op status and
	 * plugin.yml defaults.
	 */
	public boolean hasPermission(String permission) { return permissions.contains(permission); }
	public World getWorld() { return world; }
	public String getDisplayName() { return name; }
	public ItemStack getItemInHand() { return hand; }
	public void setItemInHand(ItemStack item) { hand = item; }
	public PlayerInventory getInventory() { return inventory; }
}
