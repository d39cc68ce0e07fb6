// Stand-in for Forge 47's IClientItemExtensions (not Forge): an item's client-side render hooks.
package net.minecraftforge.client.extensions.common;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.item.ItemStack;

public interface IClientItemExtensions {
	BlockEntityWithoutLevelRenderer getCustomRenderer();

	/** The extensions the stack's item gave through initializeClient, or null when it gave none. */
	static IClientItemExtensions of(ItemStack stack) {
		return (IClientItemExtensions) stack.m_41720_().getRenderPropertiesInternal();
	}
}
