// Stand-in for Forge 47's FMLJavaModLoadingContext (not Forge): the mod bus of the mod being loaded, and the loading itself.
package net.minecraftforge.fml.javafmlmod;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

public class FMLJavaModLoadingContext {
	private static FMLJavaModLoadingContext current;
	private final IEventBus modEventBus = new EventBus();

	public static FMLJavaModLoadingContext get() {
		return current;
	}

	public IEventBus getModEventBus() {
		return this.modEventBus;
	}

	/**
	 * Host side, as FML loads a mod: constructs the @Mod class with its own mod bus, posts a
	 * RegisterEvent for each registry and, on the client, the renderer registration.
	 */
	public static Object load(Class<?> modClass) throws ReflectiveOperationException {
		current = new FMLJavaModLoadingContext();
		Object mod = modClass.getConstructor().newInstance();
		ForgeRegistries.ALL.forEach(registry -> current.modEventBus.post(new RegisterEvent(registry)));
		if (FMLEnvironment.dist == Dist.CLIENT) {
			Minecraft.m_91087_().registerRenderers(current.modEventBus);
		}
		return mod;
	}
}
