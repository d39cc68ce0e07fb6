// Stand-in for Forge 47's NetworkHooks (not Forge): the spawn packet that tells the client about a modded entity.
package net.minecraftforge.network;

import java.util.UUID;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.phys.Vec3;

public final class NetworkHooks {
	private NetworkHooks() {
	}

	public static Packet<ClientGamePacketListener> getEntitySpawningPacket(Entity entity) {
		return new SpawnEntity(entity.getType(), entity.m_19879_(), entity.m_20148_(), entity.m_20182_(), entity.m_20184_());
	}

	public record SpawnEntity(EntityType<?> type, int id, UUID uuid, Vec3 position, Vec3 velocity) implements Packet<ClientGamePacketListener> {
	}
}
