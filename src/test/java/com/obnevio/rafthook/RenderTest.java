package com.obnevio.rafthook;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.PoseStack;
import com.obnevio.rafthook.client.RaftHookEntityRenderer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

/** The hook's entity renderer and its item renderer. */
class RenderTest extends GameTest {
	/** 58 boxes of six faces of four vertices. */
	private static final int MODEL_VERTICES = 58 * 6 * 4;

	@Test
	void rendererDrawsTheHookAndARopeToTheOwnersHand() {
		RaftHookEntity hook = settledHook(10.5, 64.0, 0.5);
		tick(1);
		RaftHookEntityRenderer renderer = (RaftHookEntityRenderer) CLIENT.getEntityRenderer(hook.getType());
		MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
		renderer.m_7392_(hook, 0.0F, 1.0F, new PoseStack(), buffers, 0xF000F0);

		List<BufferBuilder.Vertex> rope = buffers.getBuffers().remove(RenderType.m_110458_(RaftHookMod.id("textures/misc/rope_twist.png"))).getVertices();
		List<BufferBuilder.Vertex> model = buffers.getBuffers().values().iterator().next().getVertices();
		assertEquals(MODEL_VERTICES, model.size());
		// The rope starts at the lower metal end of the drawn hook.
		Vector3f start = middle(rope.get(0), rope.get(1));
		assertTrue(model.stream().anyMatch(vertex -> vertex.position().distance(start) < 0.05F));
		Vector3f end = middle(rope.get(rope.size() - 2), rope.get(rope.size() - 1));
		// The rope ends at the owner's left hand: 72 % of the eye height, less 0.18, and 0.34 to the side.
		assertTrue(end.distance(-10.0F, 1.62F * 0.72F - 0.18F, -0.34F) < 1.0E-4F, end.toString());
		assertEquals(Math.ceil(start.distance(end) / 0.32), rope.size() / 4.0);

		// Only the rope is in view: the hook still renders.
		assertTrue(renderer.m_5523_(hook, new Frustum(new AABB(4, 64, 0, 6, 66, 1)), 0, 0, 0));
		assertFalse(renderer.m_5523_(hook, new Frustum(new AABB(30, 64, 0, 32, 66, 1)), 0, 0, 0));
	}

	@Test
	void itemRendererDrawsTheModelInEachContextInTheTiersColours() {
		ItemStack gold = new ItemStack(RaftHookMod.hookItem(HookTier.GOLD));
		BlockEntityWithoutLevelRenderer renderer = IClientItemExtensions.of(gold).getCustomRenderer();
		Set<String> placements = new HashSet<>();
		for (ItemDisplayContext context : ItemDisplayContext.values()) {
			MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
			renderer.m_108829_(gold, context, new PoseStack(), buffers, 0xF000F0, OverlayTexture.f_118083_);
			List<BufferBuilder.Vertex> vertices = buffers.getBuffers().values().iterator().next().getVertices();
			assertEquals(MODEL_VERTICES, vertices.size(), context.name());
			assertTrue(vertices.stream().anyMatch(vertex -> near(vertex.color(), 0xE6BD32)), context.name());
			assertFalse(vertices.stream().anyMatch(vertex -> near(vertex.color(), 0xC34722)), context.name());
			placements.add(vertices.get(0).position().toString());
		}
		// Every context places the model its own way, but for NONE and HEAD, which share the default.
		assertEquals(ItemDisplayContext.values().length - 1, placements.size());
	}

	private static Vector3f middle(BufferBuilder.Vertex a, BufferBuilder.Vertex b) {
		return new Vector3f(a.position()).add(b.position()).mul(0.5F);
	}

	/** Colours pass through floats on the way, so a channel may be one lower. */
	private static boolean near(int argb, int rgb) {
		for (int shift = 0; shift < 24; shift += 8) {
			if (Math.abs((argb >> shift & 0xFF) - (rgb >> shift & 0xFF)) > 1) {
				return false;
			}
		}
		return true;
	}
}
