// Stand-in for Forge 47's BuildCreativeModeTabContentsEvent (not Forge): collects the items added to one creative tab.
package net.minecraftforge.event;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.Event;

public class BuildCreativeModeTabContentsEvent extends Event {
	private final ResourceLocation tabKey;
	private final List<Item> entries = new ArrayList<>();

	public BuildCreativeModeTabContentsEvent(ResourceLocation tabKey) {
		this.tabKey = tabKey;
	}

	public ResourceLocation getTabKey() {
		return this.tabKey;
	}

	public void m_246326_(Item item) {
		this.entries.add(item);
	}

	public List<Item> getEntries() {
		return this.entries;
	}
}
