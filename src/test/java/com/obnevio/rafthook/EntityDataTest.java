/*
 * Checks the hook's saved-data round trip and its spawn packet. The first test writes the Owner,
 * Tier, FlyingOut, ClimbingTicks and OwnerSlot keys by hand, loads them into a new hook and saves
 * again, expecting each key back unchanged. The second shows that load clamps an out-of-range tier
 * ordinal to the last or first tier. It also shows that a tag without OwnerSlot saves -1 and keeps
 * the hook alive while the owner holds another slot. The third compares the spawn packet's type,
 * id, uuid, position and velocity with those of a thrown hook.
 */
package com.obnevio.rafthook;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.network.NetworkHooks;

import org.junit.jupiter.api.Test;

/** What a hook saves and loads, and the packet that spawns it on the client. */
class EntityDataTest extends GameTest {
	@Test
	void hookSurvivesSaveAndLoad() {
		CompoundTag saved = new CompoundTag();
		saved.m_128362_("Owner", player.m_20148_());
		// The tier is stored by ordinal, so reordering HookTier changes which tier older saved
		// hooks load as.
		saved.m_128405_("Tier", HookTier.GOLD.ordinal());
		saved.m_128379_("FlyingOut", true);
		saved.m_128405_("ClimbingTicks", 2);
		saved.m_128405_("OwnerSlot", 3);
		RaftHookEntity hook = new RaftHookEntity(RaftHookMod.HOOK_ENTITY.get(), level);
		hook.load(saved);
		CompoundTag again = new CompoundTag();
		hook.save(again);

		assertTrue(hook.isOwner(player.m_20148_()));
		assertSame(HookTier.GOLD, hook.getHookTier());
		assertEquals(player.m_20148_(), again.m_128342_("Owner"));
		for (String key : new String[] {"Tier", "ClimbingTicks", "OwnerSlot"}) {
			assertEquals(saved.m_128451_(key), again.m_128451_(key), key);
		}
		assertTrue(again.m_128471_("FlyingOut"));
	}

	@Test
	void loadClampsTheTierAndMissingSlotTurnsSlotChecksOff() {
		RaftHookEntity hook = new RaftHookEntity(RaftHookMod.HOOK_ENTITY.get(), level);
		CompoundTag tag = new CompoundTag();
		tag.m_128405_("Tier", 99);
		hook.load(tag);
		assertSame(HookTier.NETHERITE, hook.getHookTier());
		tag.m_128405_("Tier", -3);
		hook.load(tag);
		assertSame(HookTier.WOOD, hook.getHookTier());

		tag.m_128362_("Owner", player.m_20148_());
		hook.load(tag);
		hook.m_7678_(3.5, 64.0, 0.5, 0.0F, 0.0F);
		level.m_7967_(hook);
		// With no OwnerSlot loaded, selecting slot 4 does not end the hook within the following
		// tick.
		player.m_150109_().f_35977_ = 4;
		tick(1);
		assertFalse(hook.isRemoved());
		CompoundTag saved = new CompoundTag();
		hook.save(saved);
		assertEquals(-1, saved.m_128451_("OwnerSlot"));
	}

	@Test
	void spawnPacketCarriesTheHook() {
		RaftHookEntity hook = throwHook();
		NetworkHooks.SpawnEntity packet = (NetworkHooks.SpawnEntity) hook.m_5654_();
		assertSame(RaftHookMod.HOOK_ENTITY.get(), packet.type());
		assertEquals(hook.m_19879_(), packet.id());
		assertEquals(hook.m_20148_(), packet.uuid());
		// A distance of exactly 0.0 means the packet carries the position and velocity without any
		// rounding.
		assertEquals(0.0, packet.position().m_82554_(hook.m_20182_()));
		assertEquals(0.0, packet.velocity().m_82554_(hook.m_20184_()));
	}
}
