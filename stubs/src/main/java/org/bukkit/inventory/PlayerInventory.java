// Stand-in for the Bukkit server API (org.bukkit), which no registry serves: only the members the plug-ins call.
package org.bukkit.inventory;

/** A player's own 36 slots, the held item and the helmet. */
public class PlayerInventory extends Inventory {
	private ItemStack helmet;
	private int heldSlot;

	public PlayerInventory(InventoryHolder holder) {
		super(holder, 36, "container.inventory");
	}

	public ItemStack getHelmet() {
		return helmet;
	}

	/** The helmet slot holds a copy of the stack, as a server's does. */
	public void setHelmet(ItemStack helmet) {
		this.helmet = helmet == null ? null : helmet.clone();
	}

	public ItemStack getItemInMainHand() {
		ItemStack item = getItem(heldSlot);
		return item == null ? new ItemStack(org.bukkit.Material.AIR, 0) : item;
	}

	public void setItemInMainHand(ItemStack item) {
		setItem(heldSlot, item);
	}

	@Override
	public void clear() {
		super.clear();
		helmet = null;
	}
}
