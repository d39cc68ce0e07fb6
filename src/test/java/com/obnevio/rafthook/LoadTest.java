/*
 * Checks what loading the mod registers and what it keeps off a dedicated server. The first test
 * looks up each tier's item by id, the hook entity type with its 0.35 by 0.35 box, the throw
 * sound, and the client renderer for that type. The second test loads the mod again in
 * IsolatedLoader, setting FMLEnvironment.dist to DEDICATED_SERVER before the mod class loads. It
 * then checks that ForgeHookItem was loaded and that none of the listed client classes were.
 */
package com.obnevio.rafthook;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URL;
import java.net.URLClassLoader;

import com.obnevio.rafthook.client.RaftHookEntityRenderer;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

class LoadTest extends GameTest {
	@Test
	void loadingRegistersItemsEntitySoundAndRenderer() {
		String[] itemIds = {"wooden_hook", "stone_hook", "copper_hook", "iron_hook", "gold_hook", "emerald_hook", "diamond_hook", "netherite_hook"};
		for (HookTier tier : HookTier.values()) {
			// The ids are indexed by tier ordinal, so this array must follow HookTier's order.
			assertSame(RaftHookMod.hookItem(tier), ForgeRegistries.ITEMS.getValue(RaftHookMod.id(itemIds[tier.ordinal()])));
		}
		EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(RaftHookMod.id("raft_hook"));
		AABB box = type.create(level).m_20191_();
		// Width comes from the x extent and height from the y extent of a freshly created hook's
		// box.
		assertEquals(0.35, box.f_82291_ - box.f_82288_, 1.0E-6);
		assertEquals(0.35, box.f_82292_ - box.f_82289_, 1.0E-6);
		assertEquals(RaftHookMod.id("throw_hook"), ForgeRegistries.SOUND_EVENTS.getValue(RaftHookMod.id("throw_hook")).location());
		assertInstanceOf(RaftHookEntityRenderer.class, CLIENT.getEntityRenderer(type));
	}

	@Test
	void dedicatedServerLoadsNoClientClass() throws Exception {
		// The location holding the mod's classes becomes the isolated loader's only URL, so every
		// class found there loads afresh in it.
		URL classes = RaftHookMod.class.getProtectionDomain().getCodeSource().getLocation();
		try (IsolatedLoader loader = new IsolatedLoader(classes)) {
			Class<?> dist = loader.loadClass(Dist.class.getName());
			// The field is set through the isolated copies of Dist and FMLEnvironment. Setting the
			// test's own copies would not reach the isolated game, and this must happen before the
			// mod class loads.
			loader.loadClass(FMLEnvironment.class.getName()).getField("dist").set(null, dist.getField(Dist.DEDICATED_SERVER.name()).get(null));
			Class<?> mod = loader.loadClass(RaftHookMod.class.getName());
			loader.loadClass(FMLJavaModLoadingContext.class.getName()).getMethod("load", Class.class).invoke(null, mod);

			// This positive check ensures the absence checks below cannot pass merely because
			// nothing was loaded.
			assertTrue(loader.loaded("com.obnevio.rafthook.ForgeHookItem"));
			for (String client : new String[] {"com.obnevio.rafthook.client.RaftHookClient", "com.obnevio.rafthook.client.RaftHookEntityRenderer",
					"com.obnevio.rafthook.client.RaftHookItemRenderer", "net.minecraft.client.Minecraft"}) {
				assertFalse(loader.loaded(client), client);
			}
		}
	}

	/** Loads the mod and the stand-in afresh, child first, so that a second game can run beside the tests' one. */
	private static final class IsolatedLoader extends URLClassLoader {
		IsolatedLoader(URL classes) {
			super(new URL[] {classes}, IsolatedLoader.class.getClassLoader());
		}

		@Override
		protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
			// Child first: classes under the URL are defined here, and only names it cannot find,
			// such as JDK and JUnit classes, go to the parent. The per-name lock keeps two threads
			// from defining the same class twice.
			synchronized (getClassLoadingLock(name)) {
				Class<?> loaded = findLoadedClass(name);
				if (loaded != null) {
					return loaded;
				}
				try {
					return findClass(name);
				} catch (ClassNotFoundException notHere) {
					return super.loadClass(name, resolve);
				}
			}
		}

		boolean loaded(String name) {
			// findLoadedClass only reports classes this loader has already loaded, so asking does
			// not load anything.
			return findLoadedClass(name) != null;
		}
	}
}
