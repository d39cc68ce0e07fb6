// Stand-in for Minecraft 1.20.1's Inventory (not the game): 36 slots and the selected hotbar slot.
package net.minecraft.world.entity.player;

import java.util.Arrays;

import net.minecraft.world.item.ItemStack;

public class Inventory {
	public int f_35977_;
	private final ItemStack[] items = new ItemStack[36];

	public Inventory() {
		Arrays.fill(this.items, ItemStack.EMPTY);
	}

	public ItemStack m_8020_(int slot) {
		return this.items[slot];
	}

	public void setItem(int slot, ItemStack stack) {
		this.items[slot] = stack;
	}
}
