// Stand-in for Minecraft 1.20.1's TagKey (not the game): a named tag whose entries the host binds, as a data pack would.
package net.minecraft.tags;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;

public record TagKey<T>(ResourceLocation location, Set<T> entries) {
	public TagKey(ResourceLocation location) {
		this(location, new HashSet<>());
	}

	public TagKey<T> add(T entry) {
		this.entries.add(entry);
		return this;
	}

	public boolean contains(T entry) {
		return this.entries.contains(entry);
	}
}
