// Stand-in for Minecraft 1.20.1's EntityDataSerializers (not the game).
package net.minecraft.network.syncher;

import java.util.Optional;
import java.util.UUID;

public final class EntityDataSerializers {
	/**
	 * Empty, unlike the game's serializers, which write, read and copy values.
	 */
	public static final EntityDataSerializer<Integer> f_135028_ = new EntityDataSerializer<>() {
	};
	public static final EntityDataSerializer<Boolean> f_135035_ = new EntityDataSerializer<>() {
	};
	public static final EntityDataSerializer<Optional<UUID>> f_135041_ = new EntityDataSerializer<>() {
	};

	private EntityDataSerializers() {
	}
}
