/*
 * Per-tier hook stats, used both as a Minecraft Tier and as the source of item ids, reel speed and
 * reach. Each constant fixes an item id, durability, reel speed, max distance, enchantability and
 * a lazily built repair ingredient; the remaining Tier values are the same constants for all eight
 * tiers.
 */
package com.obnevio.rafthook;

import java.util.function.Supplier;

import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

public enum HookTier implements Tier {
	/**
	 * Reel speed and max distance rise with each tier, from 0.32F and 18.0 for WOOD to 0.86F and
	 * 35.0 for NETHERITE, but durability does not: GOLD has the lowest, 10, yet the highest
	 * enchantability, 22.
	 */
	WOOD("wooden_hook", 20, 0.32F, 18.0, 15, () -> Ingredient.m_204132_(ItemTags.f_13168_)),
	STONE("stone_hook", 40, 0.42F, 20.0, 5, () -> Ingredient.m_43929_(Items.f_42594_)),
	COPPER("copper_hook", 70, 0.48F, 22.0, 14, () -> Ingredient.m_43929_(Items.f_151052_)),
	IRON("iron_hook", 100, 0.56F, 24.0, 14, () -> Ingredient.m_43929_(Items.f_42416_)),
	GOLD("gold_hook", 10, 0.62F, 26.0, 22, () -> Ingredient.m_43929_(Items.f_42417_)),
	EMERALD("emerald_hook", 150, 0.68F, 28.0, 18, () -> Ingredient.m_43929_(Items.f_42616_)),
	DIAMOND("diamond_hook", 200, 0.78F, 32.0, 10, () -> Ingredient.m_43929_(Items.f_42415_)),
	NETHERITE("netherite_hook", 300, 0.86F, 35.0, 15, () -> Ingredient.m_43929_(Items.f_42418_));

	private final String itemId;
	private final int durability;
	private final float reelSpeed;
	private final double maxDistance;
	private final int enchantability;
	private final Supplier<Ingredient> repairIngredient;

	HookTier(String itemId, int durability, float reelSpeed, double maxDistance, int enchantability, Supplier<Ingredient> repairIngredient) {
		this.itemId = itemId;
		this.durability = durability;
		this.reelSpeed = reelSpeed;
		this.maxDistance = maxDistance;
		this.enchantability = enchantability;
		this.repairIngredient = repairIngredient;
	}

	public String itemId() {
		return itemId;
	}

	public float reelSpeed() {
		return reelSpeed;
	}

	public double maxDistance() {
		return maxDistance;
	}

	@Override
	public int m_6609_() {
		return durability;
	}

	@Override
	public float m_6624_() {
		return 1.0F;
	}

	@Override
	public float m_6631_() {
		return 0.0F;
	}

	@Override
	public int m_6604_() {
		return 0;
	}

	@Override
	public int m_6601_() {
		return enchantability;
	}

	@Override
	public Ingredient m_6282_() {
		// The supplier runs on each call, so a new Ingredient is built every time rather than once
		// when the enum is created.
		return repairIngredient.get();
	}
}
