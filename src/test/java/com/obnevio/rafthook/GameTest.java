package com.obnevio.rafthook;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.junit.jupiter.api.BeforeEach;

/**
 * Plays the game's part for the tests: the mod is loaded once per JVM through the stand-in's
 * loading, and each test gets a fresh level and a player at (0.5, 64, 0.5) looking along +x with
 * an iron hook in slot 0. The floor's top is at y 64 from x -8 to 40 (z -4 to 4), but for a pond
 * from x 12 to 20: water at y 63 over a floor at y 62.
 */
abstract class GameTest {
	static final Minecraft CLIENT = Minecraft.m_91087_();
	static final AABB EVERYWHERE = new AABB(-64, 0, -64, 64, 320, 64);

	static {
		try {
			FMLJavaModLoadingContext.load(RaftHookMod.class);
		} catch (ReflectiveOperationException exception) {
			throw new IllegalStateException(exception);
		}
	}

	ServerLevel level;
	ServerPlayer player;
	ItemStack hookStack;

	@BeforeEach
	void setUpLevel() {
		level = new ServerLevel();
		for (int x = -8; x <= 40; x++) {
			for (int z = -4; z <= 4; z++) {
				boolean pond = x >= 12 && x <= 20;
				level.setBlock(new BlockPos(x, pond ? 62 : 63, z));
				if (pond) {
					level.setWater(new BlockPos(x, 63, z));
				}
			}
		}
		player = new ServerPlayer(level);
		player.m_7678_(0.5, 64.0, 0.5, -90.0F, 0.0F);
		hookStack = new ItemStack(RaftHookMod.hookItem(HookTier.IRON));
		player.m_150109_().setItem(0, hookStack);
		level.m_7967_(player);
		CLIENT.f_91073_ = new ClientLevel(level);
		CLIENT.f_91074_ = new LocalPlayer(CLIENT.f_91073_, player);
		// Clears the client's input state and hook estimate left by an earlier test.
		attack(false);
		tick(12);
	}

	/** Blocks from one corner to the other, both included. */
	void fill(int x1, int y1, int z1, int x2, int y2, int z2) {
		for (int x = x1; x <= x2; x++) {
			for (int y = y1; y <= y2; y++) {
				for (int z = z1; z <= z2; z++) {
					level.setBlock(new BlockPos(x, y, z));
				}
			}
		}
	}

	void attack(boolean down) {
		CLIENT.f_91066_.f_92096_.setDown(down);
	}

	/** One game tick a count: the client tick, then the server's. */
	void tick(int count) {
		for (int i = 0; i < count; i++) {
			CLIENT.tick();
			level.tick();
		}
	}

	List<RaftHookEntity> hooks() {
		return level.m_6443_(RaftHookEntity.class, EVERYWHERE, hook -> true);
	}

	RaftHookEntity hook() {
		return hooks().isEmpty() ? null : hooks().get(0);
	}

	/** An iron hook of the player's, out of flight and idle at the given place, as a saved hook loads. */
	RaftHookEntity settledHook(double x, double y, double z) {
		RaftHookEntity hook = new RaftHookEntity(level, player, HookTier.IRON, 0);
		CompoundTag tag = new CompoundTag();
		hook.save(tag);
		tag.m_128379_("FlyingOut", false);
		hook.load(tag);
		hook.setReeling(false);
		hook.m_7678_(x, y, z, 0.0F, 0.0F);
		level.m_7967_(hook);
		return hook;
	}

	ItemEntity item(double x, double y, double z) {
		ItemEntity item = new ItemEntity(level, x, y, z, new ItemStack(Items.f_42416_));
		level.m_7967_(item);
		return item;
	}

	/** Presses attack for one tick and returns the hook it threw. */
	RaftHookEntity throwHook() {
		attack(true);
		tick(1);
		return hook();
	}
}
