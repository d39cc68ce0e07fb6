// Stand-in for Minecraft 1.20.1's EntityRenderer (not the game): culling by the entity's box and the base render.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity> {
	protected EntityRenderer(EntityRendererProvider.Context context) {
	}

	/** Visible when the entity's box, grown by 0.5, is in view. */
	public boolean m_5523_(T entity, Frustum frustum, double cameraX, double cameraY, double cameraZ) {
		return frustum.m_113029_(entity.m_20191_().m_82400_(0.5D));
	}

	/** The base render draws an entity's name tag, which no hook has. */
	public void m_7392_(T entity, float yaw, float partialTick, PoseStack poseStack, MultiBufferSource buffers, int light) {
	}

	public abstract ResourceLocation m_5478_(T entity);
}
