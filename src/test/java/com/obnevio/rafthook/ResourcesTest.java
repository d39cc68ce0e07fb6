/*
 * Checks that each resource the mod's code names is packaged on the test classpath: the mod
 * metadata, language keys, per-tier item models and textures, the textures the hook renderer draws
 * with, the throw sound, and the mixin config with its refmap. read fails the test on a missing
 * path, while resource returns null for one, which assertNotNull then reports.
 */
package com.obnevio.rafthook;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.mojang.blaze3d.vertex.PoseStack;
import com.obnevio.rafthook.client.RaftHookEntityRenderer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import org.junit.jupiter.api.Test;

class ResourcesTest extends GameTest {
	@Test
	void everyResourceTheCodeNamesIsBuilt() throws Exception {
		assertTrue(read("META-INF/mods.toml").contains("modId=\"" + RaftHookMod.MOD_ID + "\""));
		String lang = read("assets/rafthook/lang/en_us.json");
		assertTrue(lang.contains("\"entity.rafthook.raft_hook\""));
		for (HookTier tier : HookTier.values()) {
			String model = read("assets/rafthook/models/item/" + tier.itemId() + ".json");
			// Each tier's model must be drawn by the built-in entity renderer and must name its
			// own item texture; the model text is the failure message.
			assertTrue(model.contains("\"builtin/entity\"") && model.contains("\"rafthook:item/" + tier.itemId() + "\""), model);
			assertTrue(lang.contains("\"item.rafthook." + tier.itemId() + "\""), tier.itemId());
		}

		// The textures the hook's renderer names: its own per tier, and the rope's.
		RaftHookEntity hook = throwHook();
		RaftHookEntityRenderer renderer = (RaftHookEntityRenderer) CLIENT.getEntityRenderer(hook.getType());
		assertNotNull(resource(renderer.m_5478_(hook)));
		MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
		// The recording BufferSource keeps one buffer per render type that is asked for, so its
		// keys list every texture this render drew with.
		renderer.m_7392_(hook, 0.0F, 0.0F, new PoseStack(), buffers, 0);
		for (RenderType type : buffers.getBuffers().keySet()) {
			// Textures in other namespaces are skipped.
			if (type.texture().namespace().equals(RaftHookMod.MOD_ID)) {
				assertNotNull(resource(type.texture()), type.toString());
			}
		}
		for (HookTier tier : HookTier.values()) {
			assertNotNull(resource(RaftHookMod.id("textures/item/" + tier.itemId() + ".png")), tier.itemId());
		}

		assertTrue(read("assets/rafthook/sounds.json").contains("\"rafthook:throw_hook\""));
		assertNotNull(resource(RaftHookMod.id("sounds/throw_hook.ogg")));

		String mixins = read("rafthook.mixins.json");
		// The package is read from the config, so the class lookup follows whatever package it
		// names; forName throws, failing the test, when the mixin class is absent.
		Matcher mixinPackage = Pattern.compile("\"package\": \"([\\w.]+)\"").matcher(mixins);
		assertTrue(mixinPackage.find() && mixins.contains("\"RaftHookEntityBoundingBoxMixin\""));
		Class.forName(mixinPackage.group(1) + ".RaftHookEntityBoundingBoxMixin");
		// The whole-text replaceAll reduces the config to its refmap file name, and that refmap
		// must hold the mapping for m_20191_ returning AABB.
		assertTrue(read(mixins.replaceAll("(?s).*\"refmap\": \"([\\w.]+)\".*", "$1")).contains("m_20191_()Lnet/minecraft/world/phys/AABB;"));
	}

	/**
	 * Gives the URL of assets/<namespace>/<path> on the classpath, or null when there is none.
	 */
	private static Object resource(ResourceLocation location) {
		return ResourcesTest.class.getResource("/assets/" + location.namespace() + "/" + location.path());
	}

	private static String read(String path) throws IOException {
		try (InputStream in = ResourcesTest.class.getResourceAsStream("/" + path)) {
			assertNotNull(in, path);
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}
}
