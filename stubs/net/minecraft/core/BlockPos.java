// Stand-in for Minecraft 1.20.1's BlockPos (not the game): the integer position of one block.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.phys.AABB;

public record BlockPos(int x, int y, int z) {
	/** Floors each axis, so 0.9 gives 0 and -0.1 gives -1. */
	public static BlockPos m_274561_(double x, double y, double z) {
		return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
	}

	public int m_123342_() {
		return this.y;
	}

	/** Host side: every block position that the box reaches into. */
	public static List<BlockPos> inside(AABB box) {
		List<BlockPos> positions = new ArrayList<>();
		for (int x = (int) Math.floor(box.f_82288_); x <= (int) Math.floor(box.f_82291_); x++) {
			for (int y = (int) Math.floor(box.f_82289_); y <= (int) Math.floor(box.f_82292_); y++) {
				for (int z = (int) Math.floor(box.f_82290_); z <= (int) Math.floor(box.f_82293_); z++) {
					positions.add(new BlockPos(x, y, z));
				}
			}
		}
		return positions;
	}

	public BlockPos above() {
		return new BlockPos(this.x, this.y + 1, this.z);
	}
}
