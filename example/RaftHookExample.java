// The example plays the game's part on the stand-in in stubs/ (Minecraft 1.20.1 and Forge 47 are not here): it loads the mod,
// sets up a client and its integrated server with a small level, plays ticks and renders one frame. Every result is the mod's.
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.PoseStack;
import com.obnevio.rafthook.HookItem;
import com.obnevio.rafthook.HookTier;
import com.obnevio.rafthook.RaftHookEntity;
import com.obnevio.rafthook.RaftHookMod;
import com.obnevio.rafthook.client.RaftHookClient;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * Runs one scripted session of the mod from start to finish. It loads the mod, posts the
 * creative-tab event and prints the hook items it adds, builds a flat level with a pond from x 9
 * to 20, drops three items, and gives a server player an iron hook in slot 0, with a client level
 * and local player built on top of them. It then drives the attack key through a throw, a release
 * and a reel-in, printing hook positions, the throw sound, item positions and hook damage. Every
 * step goes through tick, which runs the client tick before the server tick. The static level is
 * shared by main, hook and tick, so main sets it before either helper runs.
 */
public final class RaftHookExample {
	/**
	 * Covers the whole scripted level, from y 0 to 320, so that every entity lookup and the
	 * per-tick item count find what they need.
	 */
	private static final AABB EVERYWHERE = new AABB(-64, 0, -64, 64, 320, 64);
	private static final Minecraft CLIENT = Minecraft.m_91087_();
	/**
	 * Assigned at the start of main; hook() and tick() read it and would fail before that.
	 */
	private static ServerLevel level;

	public static void main(String[] args) throws ReflectiveOperationException {
		FMLJavaModLoadingContext.load(RaftHookMod.class);
		BuildCreativeModeTabContentsEvent tab = new BuildCreativeModeTabContentsEvent(CreativeModeTabs.f_256869_);
		FMLJavaModLoadingContext.get().getModEventBus().post(tab);
		// The cast assumes every entry in the tab is a HookItem; any other entry would throw
		// ClassCastException here.
		System.out.println("Tools & Utilities tab: " + tab.getEntries().stream().map(item -> ((HookItem) item).hookTier().itemId()).toList());

		// Solid blocks at y 63 with a pond (water at y 63 over a floor at y 62) from x 9 to x 20.
		level = new ServerLevel();
		for (int x = -4; x <= 24; x++) {
			for (int z = -6; z <= 6; z++) {
				boolean pond = x >= 9 && x <= 20;
				level.setBlock(new BlockPos(x, pond ? 62 : 63, z));
				if (pond) {
					level.setWater(new BlockPos(x, 63, z));
				}
			}
		}
		Map<String, ItemEntity> items = new LinkedHashMap<>();
		items.put("3 iron ingots", new ItemEntity(level, 14.2, 63.93, 0.9, new ItemStack(Items.f_42416_, 3)));
		items.put("a diamond", new ItemEntity(level, 13.4, 63.93, 0.1, new ItemStack(Items.f_42415_)));
		// The emerald lies 3 blocks to the side of the throw line at z 0.5, while the other two
		// lie within 0.8 of it.
		items.put("an emerald out of reach", new ItemEntity(level, 16.5, 63.93, -2.5, new ItemStack(Items.f_42616_)));
		items.values().forEach(level::m_7967_);
		ServerPlayer player = new ServerPlayer(level);
		// Yaw -90 faces along +x toward the pond, and a pitch of -12 tilts the throw upward.
		player.m_7678_(0.5, 64.0, 0.5, -90.0F, -12.0F);
		ItemStack hook = new ItemStack(RaftHookMod.hookItem(HookTier.IRON));
		// Slot 0 stays selected until main switches the selection to slot 1 near the end.
		player.m_150109_().setItem(0, hook);
		level.m_7967_(player);
		CLIENT.f_91073_ = new ClientLevel(level);
		CLIENT.f_91074_ = new LocalPlayer(CLIENT.f_91073_, player);

		System.out.println("Press attack with an iron hook selected:");
		// The key state is read during the client tick, so the press takes effect on the next tick
		// call.
		CLIENT.f_91066_.f_92096_.setDown(true);
		tick(1);
		RaftHookEntity thrown = hook();
		System.out.println("  hook spawned at " + new Vec3(thrown.f_19790_, thrown.f_19791_, thrown.f_19792_) + ", sound " + level.getSounds().get(0).sound().location()
			+ " at " + level.getSounds().get(0).position() + ", hook out: " + RaftHookClient.isLocalHookOut());
		tick(9);
		System.out.println("Release attack, then hold it again to reel in:");
		CLIENT.f_91066_.f_92096_.setDown(false);
		// Five ticks with the key up separate the throw press from the second press, which the
		// printout labels as the reel-in.
		tick(5);
		CLIENT.f_91066_.f_92096_.setDown(true);
		// The loop ends once the hook entity is gone, or after 40 ticks, so a hook that never
		// comes back cannot stall the run.
		for (int i = 0; i < 40 && hook() != null; i++) {
			tick(1);
		}
		// One more tick after the hook disappears runs before item positions and pick-up delays
		// are read.
		tick(1);
		items.forEach((name, item) -> System.out.println("  " + name + " now at " + item.m_20182_() + ", pick-up delay " + item.getPickUpDelay()));
		System.out.println("  hook out: " + RaftHookClient.isLocalHookOut() + ", iron hook damage " + hook.getDamageValue());

		System.out.println("Throw again, render a frame, then select another slot:");
		CLIENT.f_91066_.f_92096_.setDown(false);
		// The key is released for one tick so that the next press counts as a new throw.
		tick(1);
		CLIENT.f_91066_.f_92096_.setDown(true);
		tick(4);
		render(hook());
		// Selecting slot 1 takes the hook item out of the selected slot. The two ticks that follow
		// show the hook-out flag and the damage that result.
		player.m_150109_().f_35977_ = 1;
		tick(2);
		System.out.println("  hook out: " + RaftHookClient.isLocalHookOut() + ", iron hook damage " + hook.getDamageValue());

		MultiBufferSource.BufferSource gui = new MultiBufferSource.BufferSource();
		IClientItemExtensions.of(hook).getCustomRenderer().m_108829_(hook, ItemDisplayContext.GUI, new PoseStack(), gui, 0xF000F0, OverlayTexture.f_118083_);
		print("GUI frame of the iron hook item", gui.getBuffers());
	}

	private static RaftHookEntity hook() {
		// The predicate accepts every hook, so the first one in the level's list counts as "the"
		// hook; null means that none is out.
		List<RaftHookEntity> hooks = level.m_6443_(RaftHookEntity.class, EVERYWHERE, entity -> true);
		return hooks.isEmpty() ? null : hooks.get(0);
	}

	/** One game tick: the client tick, then the integrated server's tick. */
	private static void tick(int count) {
		for (int i = 0; i < count; i++) {
			CLIENT.tick();
			level.tick();
			RaftHookEntity hook = hook();
			// Prints only when f_19797_ is a multiple of 3, which keeps the output to every third
			// tick. Items without gravity are counted as carried.
			if (hook != null && hook.f_19797_ % 3 == 0) {
				System.out.printf("  tick %2d: hook at %s, reeling %s, carrying %d item(s)%n", hook.f_19797_, hook.m_20182_(), hook.isReeling(),
					level.m_6443_(ItemEntity.class, EVERYWHERE, ItemEntity::isNoGravity).size());
			}
		}
	}

	@SuppressWarnings("unchecked")
	private static void render(RaftHookEntity hook) {
		// The unchecked cast is needed because the renderer lookup returns a renderer of a
		// wildcard entity type.
		EntityRenderer<RaftHookEntity> renderer = (EntityRenderer<RaftHookEntity>) CLIENT.getEntityRenderer(hook.getType());
		MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
		// A partial tick of 0.5 renders the hook halfway between its last two tick positions.
		renderer.m_7392_(hook, hook.m_146908_(), 0.5F, new PoseStack(), buffers, 0xF000F0);
		print("Frame of the thrown hook", buffers.getBuffers());
	}

	private static void print(String title, Map<RenderType, BufferBuilder> buffers) {
		System.out.println(title + ":");
		// One line per render type, giving how many vertices that frame wrote into it.
		buffers.forEach((type, buffer) -> System.out.println("  " + type + ": " + buffer.getVertices().size() + " vertices"));
	}
}
