/*
 * Drives the mod through GameTest's player, level and client, using attack to hold or release the
 * attack key and tick to advance time. The assertions then read the hook's position, motion,
 * reeling flag and removal. Actions sent with sendHookActionToServer are queued and run only on
 * the next level.tick, before entities tick. Moving the inventory's f_35977_ off the hook's slot
 * is what triggers a recall, from the client or from the server alone.
 */
package com.obnevio.rafthook;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.UUID;

import com.obnevio.rafthook.client.RaftHookClient;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

/** Throwing, stopping and recalling from the client's attack key, and the actions on the wire. */
class ThrowTest extends GameTest {
	@Test
	void pressingAttackThrowsOneHookAlongTheLook() {
		// Yaw -90 faces +x and pitch -30 looks 30 degrees up, so the throw has no z part.
		player.m_7678_(0.5, 64.0, 0.5, -90.0F, -30.0F);
		RaftHookEntity hook = throwHook();

		assertEquals(1, hooks().size());
		// Spawned 0.15 below the eyes, then one tick of flight at 1.35 along the look, less gravity.
		assertEquals(new Vec3(0.5, 65.47, 0.5).m_82554_(new Vec3(hook.f_19790_, hook.f_19791_, hook.f_19792_)), 0.0, 1.0E-6);
		// 1.35 × cos 30° ≈ 1.169 along x.
		assertEquals(1.35 * Math.cos(Math.toRadians(30)), hook.m_20184_().f_82479_, 1.0E-6);
		// 1.35 × sin 30° = 0.675 upward, less the 0.055 taken in the tick, gives 0.62.
		assertEquals(1.35 * Math.sin(Math.toRadians(30)) - 0.055, hook.m_20184_().f_82480_, 1.0E-6);
		Level.PlayedSound sound = level.getSounds().get(0);
		assertEquals(RaftHookMod.THROW_HOOK_SOUND.get(), sound.sound());
		assertEquals(0.0, sound.position().m_82554_(player.m_20182_()), 1.0E-9);

		// With the hook out, a second press reels it in instead of throwing another.
		attack(false);
		tick(1);
		assertFalse(hook.isReeling());
		attack(true);
		tick(1);
		assertEquals(1, hooks().size());
		assertTrue(hook.isReeling());
	}

	@Test
	void nothingIsThrownWithoutAHookInHand() {
		// With slot 1 selected, no hook is in hand, so neither the client press nor a direct DOWN
		// may spawn one.
		player.m_150109_().f_35977_ = 1;
		throwHook();
		assertNull(hook());
		// The server checks the hand too, whatever the client sends.
		RaftHookMod.sendHookActionToServer(HookAction.DOWN);
		// The queued DOWN runs only here, on the server tick.
		level.tick();
		assertNull(hook());
	}

	@Test
	void releasingAttackStopsTheHookWhichDropsStraight() {
		player.m_7678_(0.5, 64.0, 0.5, -90.0F, -20.0F);
		RaftHookEntity hook = throwHook();
		tick(2);
		attack(false);
		tick(1);
		double x = hook.m_20185_();
		assertFalse(hook.isReeling());
		// Releasing zeroes the horizontal motion exactly, so x then stays fixed while the hook
		// falls to rest at y 64.
		assertEquals(0.0, hook.m_20184_().f_82479_);
		tick(20);
		assertEquals(x, hook.m_20185_());
		assertEquals(64.0, hook.m_20186_(), 1.0E-9);
	}

	@Test
	void selectingAnotherSlotRecallsAndLetsItemsGoAtTheHook() {
		RaftHookEntity hook = throwHook();
		attack(false);
		tick(20);
		// After twenty ticks the stopped hook has settled; an item half a block along x from it is
		// caught and loses gravity.
		var carried = item(hook.m_20185_() + 0.5, hook.m_20186_(), hook.m_20189_());
		tick(1);
		assertTrue(carried.isNoGravity());
		Vec3 at = hook.m_20182_();

		player.m_150109_().f_35977_ = 1;
		tick(1);
		assertTrue(hook.isRemoved());
		assertNull(hook());
		assertFalse(carried.isNoGravity());
		// On recall the item regains gravity, gets a pick-up delay of 10 ticks and lands 0.18 to
		// the -x side of the hook's last position.
		assertEquals(10, carried.getPickUpDelay());
		assertEquals(0.0, carried.m_20182_().m_82554_(at.m_82520_(-0.18, 0.0, 0.0)), 1.0E-9);
	}

	@Test
	void serverRecallsOnASlotChangeByItself() {
		RaftHookEntity hook = throwHook();
		// With no client player, only the server sees the slot change, so the recall comes from
		// its own check.
		CLIENT.f_91074_ = null;
		player.m_150109_().f_35977_ = 2;
		level.tick();
		assertTrue(hook.isRemoved());
		// The throw and recall leave the stack with one point of damage.
		assertEquals(1, hookStack.getDamageValue());
	}

	@Test
	void actionsTravelOverTheChannelAndRunOnTheNextServerTick() {
		RaftHookMod.sendHookActionToServer(HookAction.DOWN);
		assertNull(hook());
		level.tick();
		RaftHookEntity hook = hook();
		assertNotNull(hook);
		RaftHookMod.sendHookActionToServer(HookAction.UP);
		level.tick();
		assertFalse(hook.isReeling());
		RaftHookMod.sendHookActionToServer(HookAction.DOWN);
		level.tick();
		assertTrue(hook.isReeling());
		RaftHookMod.sendHookActionToServer(HookAction.RECALL);
		level.tick();
		assertTrue(hook.isRemoved());
		assertEquals(HookAction.UP, HookAction.fromId(7));

		// A client whose player the server does not know sends with no sender: nothing happens.
		CLIENT.f_91074_ = new LocalPlayer(CLIENT.f_91073_, new ServerPlayer(level));
		RaftHookMod.sendHookActionToServer(HookAction.DOWN);
		level.tick();
		assertNull(hook());
	}

	@Test
	void clientTellsWhetherAHookIsOut() {
		UUID uuid = player.m_20148_();
		assertFalse(RaftHookClient.isLocalHookOut());
		assertFalse(RaftHookClient.isHookOutFor(uuid));
		// Until the hook shows up, the press alone counts it as out, for ten client ticks after it.
		attack(true);
		CLIENT.tick();
		assertTrue(RaftHookClient.isLocalHookOut());
		// The server tick spawns the hook, which is then counted for its owner's UUID.
		level.tick();
		assertTrue(RaftHookClient.isHookOutFor(uuid));

		ServerPlayer other = new ServerPlayer(level);
		level.m_7967_(other);
		// A hook owned by another player counts for that player's UUID only.
		level.m_7967_(new RaftHookEntity(level, other, HookTier.WOOD, 0));
		assertTrue(RaftHookClient.isHookOutFor(other.m_20148_()));
		assertFalse(RaftHookClient.isHookOutFor(UUID.randomUUID()));

		player.m_150109_().f_35977_ = 1;
		// Two ticks after the hand leaves the hook, the recall has removed it and the press no
		// longer counts.
		tick(2);
		assertFalse(RaftHookClient.isLocalHookOut());
		player.m_150109_().f_35977_ = 0;
		// Discards every hook so that the next press has none in the level.
		level.m_6443_(RaftHookEntity.class, EVERYWHERE, hook -> true).forEach(RaftHookEntity::m_146870_);
		attack(false);
		CLIENT.tick();
		attack(true);
		// Eleven ticks (i from 0 to 10) cover the press tick and the ten after it, all still
		// counted; the twelfth clears it.
		for (int i = 0; i <= 10; i++) {
			CLIENT.tick();
		}
		assertTrue(RaftHookClient.isLocalHookOut());
		CLIENT.tick();
		assertFalse(RaftHookClient.isLocalHookOut());
	}
}
