// Stand-in for Minecraft 1.20.1's ItemEntity (not the game): a stack lying in the level, with a pick-up delay and no physics of its own.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
	private final ItemStack stack;
	private int pickUpDelay;

	public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
		super(EntityType.ITEM, level);
		this.m_7678_(x, y, z, 0.0F, 0.0F);
		this.stack = stack;
	}

	public ItemStack m_32055_() {
		return this.stack;
	}

	public void m_32010_(int delay) {
		this.pickUpDelay = delay;
	}

	public int getPickUpDelay() {
		return this.pickUpDelay;
	}
}
