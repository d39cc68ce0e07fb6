// Stand-in for Minecraft 1.20.1's UseOnContext (not the game): who used an item on a block, and where.
package net.minecraft.world.item.context;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class UseOnContext {
	private final Level level;
	private final Player player;

	public UseOnContext(Level level, Player player) {
		this.level = level;
		this.player = player;
	}

	public Player m_43723_() {
		return this.player;
	}

	public Level m_43725_() {
		return this.level;
	}
}
