// Stand-in for Minecraft 1.20.1's BlockTags (not the game).
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public final class BlockTags {
	private BlockTags() {
	}

	public static TagKey<Block> create(ResourceLocation location) {
		return new TagKey<>(location);
	}
}
