// Stand-in for Minecraft 1.20.1's CompoundTag (not the game): named values; a missing int reads 0 and a missing boolean false.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class CompoundTag {
	private final Map<String, Object> values = new HashMap<>();

	public boolean m_128441_(String key) {
		return this.values.containsKey(key);
	}

	public void m_128405_(String key, int value) {
		this.values.put(key, value);
	}

	public int m_128451_(String key) {
		return this.values.get(key) instanceof Integer value ? value : 0;
	}

	public void m_128379_(String key, boolean value) {
		this.values.put(key, value);
	}

	public boolean m_128471_(String key) {
		return this.values.get(key) instanceof Boolean value && value;
	}

	public void m_128362_(String key, UUID value) {
		this.values.put(key, value);
	}

	public boolean m_128403_(String key) {
		return this.values.get(key) instanceof UUID;
	}

	public UUID m_128342_(String key) {
		return (UUID) this.values.get(key);
	}
}
