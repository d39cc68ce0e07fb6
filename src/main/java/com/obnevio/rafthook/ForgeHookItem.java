/*
 * Hook item that gives the client a custom item renderer through Forge's extension callback and
 * otherwise behaves as HookItem. initializeClient passes one IClientItemExtensions that builds its
 * renderer once, when created, and returns that same instance every time.
 */
package com.obnevio.rafthook;

import com.obnevio.rafthook.client.RaftHookItemRenderer;

import java.util.function.Consumer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.item.Item;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

public class ForgeHookItem extends HookItem {
	public ForgeHookItem(HookTier hookTier, Item.Properties settings) {
		super(hookTier, settings);
	}

	@Override
	public void initializeClient(Consumer<IClientItemExtensions> consumer) {
		consumer.accept(new IClientItemExtensions() {
			private final BlockEntityWithoutLevelRenderer renderer = RaftHookItemRenderer.createForgeRenderer();

			@Override
			public BlockEntityWithoutLevelRenderer getCustomRenderer() {
				return renderer;
			}
		});
	}
}
