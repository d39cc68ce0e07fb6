// Stand-in for Minecraft 1.20.1's ClientLevel (not the game): shows the blocks and entities of the server level it is made for.
package net.minecraft.client.multiplayer;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
	private final ServerLevel server;

	public ClientLevel(ServerLevel server) {
		super(true, server);
		this.server = server;
	}

	/** Host side: the integrated server's level behind this client level. */
	public ServerLevel server() {
		return this.server;
	}

	public Iterable<Entity> m_104735_() {
		return List.copyOf(this.entities);
	}
}
