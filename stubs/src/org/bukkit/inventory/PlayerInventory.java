// Bukkit API stand-in.
package org.bukkit.inventory;

import java.util.*;

public class PlayerInventory {
	private final List<ItemStack> stacks = new ArrayList<ItemStack>();

	public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
		HashMap<Integer, ItemStack> left = new HashMap<Integer, ItemStack>();
		for (int i = 0; i < items.length; i++) {
			ItemStack item = items[i];
			for (int slot = 0; slot < 36 && item.getAmount() > 0; slot++) {
				if (slot == stacks.size()) {
					stacks.add(new ItemStack(item.getType(), 0, item.getData().getData()));
				}
				ItemStack stack = stacks.get(slot);
				if (stack.getType() == item.getType() && stack.getData().getData() == item.getData().getData()) {
					// Every material stacks to 64 here, while Bukkit uses each material's own
					// maximum.
					int amount = Math.min(64 - stack.getAmount(), item.getAmount());
					stack.setAmount(stack.getAmount() + amount);
					item.setAmount(item.getAmount() - amount);
				}
			}
			if (item.getAmount() > 0) {
				left.put(i, item);
			}
		}
		return left;
	}

	@Override
	public String toString() { return stacks.toString(); }
}
