// Stand-in for Minecraft 1.20.1's ServerPlayer (not the game): a player in the server level.
package net.minecraft.server.level;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
	public ServerPlayer(ServerLevel level) {
		super(level, new Inventory());
	}
}
