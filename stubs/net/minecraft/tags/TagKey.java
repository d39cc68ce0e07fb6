// Stand-in for Minecraft 1.20.1's TagKey (not the game): a named tag whose entries the host binds, as a data pack would.
package net.minecraft.tags;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;

public final class TagKey<T> {
	private final ResourceLocation location;
	private final Set<T> entries = new HashSet<>();

	public TagKey(ResourceLocation location) {
		this.location = location;
	}

	public TagKey<T> add(T entry) {
		this.entries.add(entry);
		return this;
	}

	public boolean contains(T entry) {
		return this.entries.contains(entry);
	}

	@Override
	public String toString() {
		return "#" + this.location;
	}
}
