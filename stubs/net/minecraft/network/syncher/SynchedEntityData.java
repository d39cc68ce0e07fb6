// Stand-in for Minecraft 1.20.1's SynchedEntityData (not the game): an entity's typed values by accessor id.
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.Entity;

public class SynchedEntityData {
	private static final Map<Class<?>, Integer> NEXT_IDS = new HashMap<>();
	private final Map<Integer, Object> values = new HashMap<>();

	public static <T> EntityDataAccessor<T> m_135353_(Class<? extends Entity> owner, EntityDataSerializer<T> serializer) {
		// Counts from 0 for each owner class alone; the game continues from the parent class's
		// ids.
		return new EntityDataAccessor<>(NEXT_IDS.merge(owner, 1, Integer::sum) - 1);
	}

	public <T> void m_135372_(EntityDataAccessor<T> accessor, T value) {
		this.values.put(accessor.id(), value);
	}

	@SuppressWarnings("unchecked")
	public <T> T m_135370_(EntityDataAccessor<T> accessor) {
		return (T) this.values.get(accessor.id());
	}

	public <T> void m_135381_(EntityDataAccessor<T> accessor, T value) {
		this.values.put(accessor.id(), value);
	}
}
