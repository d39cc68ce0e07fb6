// Stand-in for Forge 47's ForgeRegistries (not Forge): the three registries the mod fills.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;

public final class ForgeRegistries {
	public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = new Registry<>();
	public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = new Registry<>();
	public static final IForgeRegistry<Item> ITEMS = new Registry<>();
	/** Host side: the order in which the loader posts their RegisterEvents. */
	public static final List<IForgeRegistry<?>> ALL = List.of(SOUND_EVENTS, ENTITY_TYPES, ITEMS);

	private ForgeRegistries() {
	}

	private static final class Registry<V> implements IForgeRegistry<V> {
		private final Map<ResourceLocation, V> entries = new LinkedHashMap<>();

		@Override
		public void register(ResourceLocation id, V value) {
			this.entries.put(id, value);
		}

		@Override
		public V getValue(ResourceLocation id) {
			return this.entries.get(id);
		}
	}
}
