// Stand-in for Minecraft 1.20.1's EnchantmentHelper (not the game).
package net.minecraft.world.item.enchantment;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public final class EnchantmentHelper {
	private EnchantmentHelper() {
	}

	public static Map<Enchantment, Integer> m_44831_(ItemStack stack) {
		return new LinkedHashMap<>(stack.getEnchantments());
	}

	/** The level on the entity's main-hand item, 0 when it has none. */
	public static int m_44836_(Enchantment enchantment, LivingEntity entity) {
		return m_44831_(entity.m_21205_()).getOrDefault(enchantment, 0);
	}
}
