// Stand-in for the Bukkit server API (org.bukkit), which no registry serves: only the members the plug-ins call.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** A numbered set of item slots with a title; its holder is not kept. */
public class Inventory {
	private final String name;
	private final ItemStack[] contents;

	public Inventory(InventoryHolder holder, int size, String name) {
		this.name = name;
		this.contents = new ItemStack[size];
	}

	public String getName() {
		return name;
	}

	public int getSize() {
		return contents.length;
	}

	public ItemStack getItem(int index) {
		return contents[index];
	}

	public void setItem(int index, ItemStack item) {
		contents[index] = item;
	}

	/** Puts each stack in the first empty slot; what finds no slot is given back by its index. */
	public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
		HashMap<Integer, ItemStack> left = new HashMap<>();
		for (int i = 0; i < items.length; i++) {
			// Bukkit first fills like stacks and splits by max stack size; here each stack takes
			// one empty slot.
			int slot = firstEmpty();
			if (slot < 0) {
				left.put(i, items[i]);
			} else {
				contents[slot] = items[i];
			}
		}
		return left;
	}

	/** Takes each stack's amount of its type out of the slots; what could not be taken is given back. */
	public HashMap<Integer, ItemStack> removeItem(ItemStack... items) {
		HashMap<Integer, ItemStack> left = new HashMap<>();
		for (int i = 0; i < items.length; i++) {
			int amount = items[i].getAmount();
			for (int slot = 0; slot < contents.length && amount > 0; slot++) {
				// Matches by type alone here; Bukkit also compares item meta.
				if (contents[slot] != null && contents[slot].getType() == items[i].getType()) {
					int taken = Math.min(amount, contents[slot].getAmount());
					amount -= taken;
					contents[slot].setAmount(contents[slot].getAmount() - taken);
					if (contents[slot].getAmount() == 0) {
						contents[slot] = null;
					}
				}
			}
			if (amount > 0) {
				ItemStack rest = items[i].clone();
				rest.setAmount(amount);
				left.put(i, rest);
			}
		}
		return left;
	}

	private int firstEmpty() {
		for (int i = 0; i < contents.length; i++) {
			if (contents[i] == null) {
				return i;
			}
		}
		return -1;
	}

	public ItemStack[] getStorageContents() {
		return contents.clone();
	}

	public void clear() {
		java.util.Arrays.fill(contents, null);
	}

	@Override
	public String toString() {
		List<String> items = new ArrayList<>();
		for (int i = 0; i < contents.length; i++) {
			if (contents[i] != null) {
				items.add(i + ": " + contents[i]);
			}
		}
		return "\"" + name + "\" (" + contents.length + " slots) " + items;
	}
}
