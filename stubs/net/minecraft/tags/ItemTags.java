// Stand-in for Minecraft 1.20.1's ItemTags (not the game): the planks tag, with no entries until the host adds some.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public final class ItemTags {
	public static final TagKey<Item> f_13168_ = new TagKey<>(new ResourceLocation("minecraft", "planks"));

	private ItemTags() {
	}
}
