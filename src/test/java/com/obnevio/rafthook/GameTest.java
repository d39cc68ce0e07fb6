package com.obnevio.rafthook;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.junit.jupiter.api.BeforeEach;

/**
 * Plays the game's part for the tests: the mod is loaded once per JVM through the stand-in's
 * loading, and each test gets a fresh level with a stone floor at y 63 and a player at (0.5, 64,
 * 0.5) looking along +x with an iron hook in slot 0.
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
		floor(-8, 40, 63);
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

	void floor(int fromX, int toX, int y) {
		for (int x = fromX; x <= toX; x++) {
			for (int z = -4; z <= 4; z++) {
				level.setBlock(new BlockPos(x, y, z));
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

	/** Presses attack for one tick and returns the hook it threw. */
	RaftHookEntity throwHook() {
		attack(true);
		tick(1);
		return hook();
	}
}
