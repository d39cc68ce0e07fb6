// Stand-in for Minecraft 1.20.1's EntityType (not the game): an entity's size and the factory that makes it.
package net.minecraft.world.entity;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
	public static final EntityType<Player> PLAYER = new EntityType<>(null, 0.6F, 1.8F);
	public static final EntityType<ItemEntity> ITEM = new EntityType<>(null, 0.25F, 0.25F);

	final float width;
	final float height;
	private final EntityFactory<T> factory;

	private EntityType(EntityFactory<T> factory, float width, float height) {
		this.factory = factory;
		this.width = width;
		this.height = height;
	}

	public T create(Level level) {
		return this.factory.create(this, level);
	}

	public interface EntityFactory<T extends Entity> {
		T create(EntityType<T> type, Level level);
	}

	public static class Builder<T extends Entity> {
		private final EntityFactory<T> factory;
		private float width = 0.6F;
		private float height = 1.8F;

		private Builder(EntityFactory<T> factory) {
			this.factory = factory;
		}

		public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) {
			return new Builder<>(factory);
		}

		public Builder<T> m_20699_(float width, float height) {
			this.width = width;
			this.height = height;
			return this;
		}

		/** Tracking range and update interval steer the game's entity sync, which the stand-in does not run. */
		public Builder<T> m_20702_(int range) {
			return this;
		}

		public Builder<T> m_20717_(int interval) {
			return this;
		}

		public EntityType<T> m_20712_(String id) {
			return new EntityType<>(this.factory, this.width, this.height);
		}
	}
}
