// Stand-in for Forge 47's IForgeRegistry (not Forge): entries by id.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistry<V> {
	void register(ResourceLocation id, V value);

	V getValue(ResourceLocation id);
}
