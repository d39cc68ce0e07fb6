// Stand-in for Minecraft 1.20.1's LocalPlayer (not the game): the client's player, with the UUID and the items of its server player.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
	public LocalPlayer(ClientLevel level, ServerPlayer serverPlayer) {
		super(level, serverPlayer.m_150109_());
		this.uuid = serverPlayer.m_20148_();
	}
}
