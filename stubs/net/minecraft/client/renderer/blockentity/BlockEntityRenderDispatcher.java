// Stand-in for Minecraft 1.20.1's BlockEntityRenderDispatcher (not the game): handed to item renderers, which the hook's does not use.
package net.minecraft.client.renderer.blockentity;

public class BlockEntityRenderDispatcher {
}
