// Stand-in for Minecraft's Inventory: 36 slots (the first 9 the hotbar), the selected slot and the off hand.
package net.minecraft.world.entity.player;

import java.util.Arrays;

import net.minecraft.world.item.ItemStack;

public class Inventory {
	public static final int MAIN_SIZE = 36;
	public static final int SLOT_OFFHAND = 40;
	private final ItemStack[] items = new ItemStack[SLOT_OFFHAND + 1];
	private int selected;

	public Inventory() {
		Arrays.fill(items, ItemStack.EMPTY);
	}

	public ItemStack getItem(int slot) {
		return items[slot];
	}

	public void setItem(int slot, ItemStack stack) {
		items[slot] = stack;
	}

	public int getSelectedSlot() {
		return selected;
	}

	public void setSelectedSlot(int slot) {
		selected = slot;
	}

	public ItemStack getSelectedItem() {
		return items[selected];
	}

	/** Tops up stacks of the same item, then fills the first empty slot; false when some is left over. */
	public boolean add(ItemStack stack) {
		for (int i = 0; i < MAIN_SIZE && !stack.isEmpty(); i++) {
			ItemStack held = items[i];
			if (!held.isEmpty() && held.getItem() == stack.getItem()) {
				int moved = Math.min(stack.getCount(), held.getMaxStackSize() - held.getCount());
				held.grow(moved);
				stack.shrink(moved);
			}
		}
		for (int i = 0; i < MAIN_SIZE && !stack.isEmpty(); i++) {
			if (items[i].isEmpty()) {
				items[i] = stack.copy();
				stack.shrink(stack.getCount());
			}
		}
		return stack.isEmpty();
	}
}
