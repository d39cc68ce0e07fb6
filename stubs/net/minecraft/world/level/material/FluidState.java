// Stand-in for Minecraft 1.20.1's FluidState (not the game): a block holds either a water source or no fluid.
package net.minecraft.world.level.material;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.Level;

public final class FluidState {
	public static final FluidState EMPTY = new FluidState();
	public static final FluidState WATER = new FluidState();

	private FluidState() {
	}

	public boolean m_205070_(TagKey<FluidState> tag) {
		return tag.contains(this);
	}

	/**
	 * A water source fills its block when water stands above it, else 8/9 of it, as in the game.
	 */
	public float m_76155_(Level level, BlockPos pos) {
		if (this == EMPTY) {
			return 0.0F;
		}
		return level.m_6425_(pos.above()) == WATER ? 1.0F : 8.0F / 9.0F;
	}
}
