// Stand-in for Minecraft 1.20.1's EntityRendererProvider (not the game): makes an entity renderer.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.Entity;

public interface EntityRendererProvider<T extends Entity> {
	EntityRenderer<T> create(Context context);

	/** What the game hands a new renderer; the hook's renderer needs none of it. */
	class Context {
	}
}
