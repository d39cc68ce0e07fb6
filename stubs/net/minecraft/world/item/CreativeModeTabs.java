// Stand-in for Minecraft 1.20.1's CreativeModeTabs (not the game): tab keys are ids here.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;

public final class CreativeModeTabs {
	public static final ResourceLocation f_256869_ = new ResourceLocation("minecraft", "tools_and_utilities");

	private CreativeModeTabs() {
	}
}
