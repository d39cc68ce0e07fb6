// Stand-in for Minecraft 1.20.1's Ingredient (not the game): matches stacks of some items or of an item tag.
package net.minecraft.world.item.crafting;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class Ingredient implements Predicate<ItemStack> {
	private final Predicate<Item> matches;

	private Ingredient(Predicate<Item> matches) {
		this.matches = matches;
	}

	public static Ingredient m_43929_(Item... items) {
		return new Ingredient(List.of(items)::contains);
	}

	public static Ingredient m_204132_(TagKey<Item> tag) {
		return new Ingredient(tag::contains);
	}

	@Override
	public boolean test(ItemStack stack) {
		return !stack.m_41619_() && this.matches.test(stack.m_41720_());
	}
}
