// Stand-in for Minecraft 1.20.1's FluidTags (not the game): the water tag holds the water fluid state.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.material.FluidState;

public final class FluidTags {
	public static final TagKey<FluidState> f_13131_ = new TagKey<FluidState>(new ResourceLocation("minecraft", "water")).add(FluidState.WATER);

	private FluidTags() {
	}
}
