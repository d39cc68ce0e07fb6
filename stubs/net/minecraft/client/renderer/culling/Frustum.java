// Stand-in for Minecraft 1.20.1's Frustum (not the game): the visible region as a box.
package net.minecraft.client.renderer.culling;

import net.minecraft.world.phys.AABB;

public class Frustum {
	private final AABB visible;

	public Frustum(AABB visible) {
		this.visible = visible;
	}

	public boolean m_113029_(AABB box) {
		return this.visible.intersects(box);
	}
}
