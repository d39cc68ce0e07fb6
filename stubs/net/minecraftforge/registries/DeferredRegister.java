// Stand-in for Forge 47's DeferredRegister (not Forge): keeps the mod's suppliers and makes the entries when its registry's RegisterEvent comes.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;

public class DeferredRegister<T> {
	private final IForgeRegistry<T> registry;
	private final String modId;
	private final List<Runnable> entries = new ArrayList<>();

	private DeferredRegister(IForgeRegistry<T> registry, String modId) {
		this.registry = registry;
		this.modId = modId;
	}

	public static <B> DeferredRegister<B> create(IForgeRegistry<B> registry, String modId) {
		return new DeferredRegister<>(registry, modId);
	}

	/**
	 * Unlike Forge, this stub accepts a repeated name or a call after the RegisterEvent; Forge
	 * throws in both cases.
	 */
	public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
		ResourceLocation id = new ResourceLocation(this.modId, name);
		RegistryObject<I> object = new RegistryObject<>(id);
		this.entries.add(() -> {
			object.value = supplier.get();
			this.registry.register(id, object.value);
		});
		return object;
	}

	public void register(IEventBus modBus) {
		modBus.addListener(this::addEntries);
	}

	private void addEntries(RegisterEvent event) {
		if (event.getForgeRegistry() == this.registry) {
			this.entries.forEach(Runnable::run);
		}
	}
}
