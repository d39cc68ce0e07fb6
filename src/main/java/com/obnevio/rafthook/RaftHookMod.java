/*
 * Mod entry point that registers the hook items, hook entity, throw sound and a one-message
 * network channel, and runs the server side of hook control. The client sends a HookAction through
 * sendHookActionToServer; the server decodes it and runs handleHookAction on its main thread,
 * which throws a new hook or steers the one recorded in ACTIVE_HOOKS. ACTIVE_HOOKS links each
 * player to at most one hook entity id; getActiveHook drops stale entries. Left-clicking blocks
 * with a main-hand hook, and attacking while holding one, are cancelled.
 */
package com.obnevio.rafthook;

import com.obnevio.rafthook.client.RaftHookClient;

import java.io.Serializable;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod("rafthook")
public class RaftHookMod {
	public static final String MOD_ID = "rafthook";
	public static final ResourceLocation HOOK_ACTION_PACKET = id("hook_action");
	public static final TagKey<Block> HOOK_MINEABLE_BLOCKS = BlockTags.create(id("mineable/hook"));

	/**
	 * Both the client and server predicates of CHANNEL accept only this exact string, so a peer
	 * with any other value is rejected.
	 */
	private static final String NETWORK_VERSION = "1";
	// Player UUID -> entity id of that player's thrown hook
	private static final Map<UUID, Integer> ACTIVE_HOOKS = new HashMap<>();

	public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, MOD_ID);
	public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, MOD_ID);
	public static final DeferredRegister<SoundEvent> SOUND_EVENTS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, MOD_ID);

	/**
	 * Filled in the constructor with one entry per tier; hookItem reads it, so a tier without an
	 * entry would throw NullPointerException there.
	 */
	public static final Map<HookTier, RegistryObject<HookItem>> HOOK_ITEMS = new EnumMap<>(HookTier.class);
	public static final RegistryObject<EntityType<RaftHookEntity>> HOOK_ENTITY = ENTITY_TYPES.register("raft_hook", () ->
		EntityType.Builder.<RaftHookEntity>m_20704_(RaftHookEntity::new, MobCategory.MISC)
			.m_20699_(0.35f, 0.35f)
			.m_20702_(64)
			.m_20717_(1)
			.m_20712_(id("raft_hook").toString())
	);
	public static final RegistryObject<SoundEvent> THROW_HOOK_SOUND = SOUND_EVENTS.register("throw_hook", () ->
		SoundEvent.m_262824_(id("throw_hook"))
	);
	public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
		HOOK_ACTION_PACKET,
		() -> NETWORK_VERSION,
		version -> NETWORK_VERSION.equals(version),
		version -> NETWORK_VERSION.equals(version)
	);

	public RaftHookMod() {
		for (HookTier tier : HookTier.values()) {
			// Each tier is registered under its itemId; the supplier runs later, when the deferred
			// register fires, and only NETHERITE gets m_41486_ on its properties.
			HOOK_ITEMS.put(tier, ITEMS.register(tier.itemId(), () -> {
				Item.Properties settings = new Item.Properties();
				if (tier == HookTier.NETHERITE) {
					settings.m_41486_();
				}
				return new ForgeHookItem(tier, settings);
			}));
		}

		IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
		ITEMS.register(modBus);
		ENTITY_TYPES.register(modBus);
		SOUND_EVENTS.register(modBus);
		modBus.addListener(this::addCreativeItems);

		// Client registration runs only on the client distribution, so RaftHookClient.register is
		// not invoked on a dedicated server.
		DistExecutor.safeRunWhenOn(Dist.CLIENT, () -> (DistExecutor.SafeRunnable & Serializable) () -> RaftHookClient.register(modBus));
		MinecraftForge.EVENT_BUS.register(this);
		registerNetworking();
	}

	private void addCreativeItems(BuildCreativeModeTabContentsEvent event) {
		if (event.getTabKey() == CreativeModeTabs.f_256869_) {
			for (HookTier tier : HookTier.values()) {
				event.m_246326_(hookItem(tier));
			}
		}
	}

	private static void registerNetworking() {
		// Index 0 is the only message on the channel; encode, decode and handle are the record's
		// static methods.
		CHANNEL.registerMessage(0, HookActionPacket.class, HookActionPacket::encode, HookActionPacket::decode, HookActionPacket::handle);
	}

	public static void sendHookActionToServer(HookAction action) {
		CHANNEL.sendToServer(new HookActionPacket(action));
	}

	@SubscribeEvent
	public void onLeftClickBlock(PlayerInteractEvent.LeftClickBlock event) {
		if (event.getHand() == InteractionHand.MAIN_HAND && isHook(event.getItemStack())) {
			event.setCanceled(true);
			event.setCancellationResult(InteractionResult.FAIL);
		}
	}

	@SubscribeEvent
	public void onAttackEntity(AttackEntityEvent event) {
		if (isHook(event.getEntity().m_21205_())) {
			event.setCanceled(true);
		}
	}

	/**
	 * Returns true only when a live hook was found and recalled; HookItem uses this to decide
	 * whether a right-click did anything.
	 */
	public static boolean recallActiveHook(ServerPlayer player) {
		RaftHookEntity activeHook = getActiveHook(player);
		if (activeHook == null) {
			return false;
		}

		activeHook.instantRecallWithoutItems();
		return true;
	}

	private static void handleHookAction(ServerPlayer player, HookAction action) {
		// Without a ServerLevel no hook can be spawned, so the action is dropped.
		if (!(player.m_9236_() instanceof ServerLevel world)) {
			return;
		}

		RaftHookEntity activeHook = getActiveHook(player);
		if (activeHook != null) {
			// With a hook out, RECALL pulls it back at once, DOWN calls setReeling(true) and UP
			// setReeling(false); an unknown packet id arrives as UP.
			if (action == HookAction.RECALL) {
				activeHook.instantRecallWithoutItems();
			} else {
				activeHook.setReeling(action == HookAction.DOWN);
			}
			return;
		}

		// Without an active hook, only DOWN throws a new one
		if (action != HookAction.DOWN) {
			return;
		}

		// The hook's tier comes from the m_21205_ stack; any other item leaves the player without
		// a hook.
		ItemStack stack = player.m_21205_();
		if (!(stack.m_41720_() instanceof HookItem hookItem)) {
			return;
		}

		RaftHookEntity hook = new RaftHookEntity(world, player, hookItem.hookTier(), player.m_150109_().f_35977_);
		world.m_7967_(hook);
		world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), THROW_HOOK_SOUND.get(), SoundSource.PLAYERS, 0.85F, 1.0F);
		// Recorded after spawning, so later packets and recalls find this hook through
		// getActiveHook.
		ACTIVE_HOOKS.put(player.m_20148_(), hook.m_19879_());
	}

	public static HookItem hookItem(HookTier tier) {
		return HOOK_ITEMS.get(tier).get();
	}

	public static boolean isHook(ItemStack stack) {
		return stack.m_41720_() instanceof HookItem;
	}

	public static ResourceLocation id(String path) {
		return new ResourceLocation(MOD_ID, path);
	}

	/**
	 * Removes the entry only while it still points at this hook: if hook 41 calls this after hook
	 * 57 was recorded for the same player, 57 stays.
	 */
	static void clearActiveHook(UUID ownerUuid, Entity hook) {
		Integer activeId = ACTIVE_HOOKS.get(ownerUuid);
		if (activeId != null && activeId == hook.m_19879_()) {
			ACTIVE_HOOKS.remove(ownerUuid);
		}
	}

	private static RaftHookEntity getActiveHook(ServerPlayer player) {
		Integer entityId = ACTIVE_HOOKS.get(player.m_20148_());
		if (entityId == null) {
			return null;
		}

		// Looked up in the player's current level; a missing, non-hook or no-longer-m_6084_ entity
		// counts as gone, and its entry is removed so the next DOWN can throw again.
		Entity entity = player.m_9236_().m_6815_(entityId);
		if (entity instanceof RaftHookEntity hook && hook.m_6084_()) {
			return hook;
		}

		ACTIVE_HOOKS.remove(player.m_20148_());
		return null;
	}

	private record HookActionPacket(HookAction action) {
		private static void encode(HookActionPacket packet, FriendlyByteBuf buf) {
			// Written with m_130130_ and read back with m_130242_ in decode; an unknown id decodes
			// as UP through fromId.
			buf.m_130130_(packet.action.id());
		}

		private static HookActionPacket decode(FriendlyByteBuf buf) {
			return new HookActionPacket(HookAction.fromId(buf.m_130242_()));
		}

		private static void handle(HookActionPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
			NetworkEvent.Context context = contextSupplier.get();
			// Queued for the main server thread, where ACTIVE_HOOKS and the level are touched; a
			// null sender leaves no player to act for, so nothing happens.
			context.enqueueWork(() -> {
				ServerPlayer player = context.getSender();
				if (player != null) {
					RaftHookMod.handleHookAction(player, packet.action);
				}
			});
			context.setPacketHandled(true);
		}
	}
}
