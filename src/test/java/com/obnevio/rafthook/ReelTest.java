/*
 * Checks the reel-in cycle and the ways a hook ends. Items within reach of a floating hook lose
 * gravity when the attack key is released, travel with the hook as it reels, and are let go at the
 * owner with pick-up delay 0. Each finished reel or recall adds one damage, except in creative.
 * Using the item in the main hand recalls the hook. Other cases cover the tether that drags an
 * idle hook back, a recall once the owner is far past the limit, and removal when the owner is
 * removed or dies or the hook reaches 1200 ticks. Those cases drop carried items with pick-up
 * delay 10.
 */
package com.obnevio.rafthook;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

/** Reeling items in, the wear on the hook item, the tether and the hook's end. */
class ReelTest extends GameTest {
	@Test
	void reelingCarriesItemsWithinReachToTheOwner() {
		hookStack.enchant(Enchantments.f_44984_, 2);
		player.m_7678_(0.5, 64.0, 0.5, -90.0F, -10.0F);
		RaftHookEntity hook = throwHook();
		tick(20);
		// An item 0.9 from the hook is caught and one 1.2 away is not, so the reach lies between
		// those two distances.
		ItemEntity near = item(hook.m_20185_() + 0.9, hook.m_20186_(), hook.m_20189_());
		ItemEntity far = item(hook.m_20185_() + 1.2, hook.m_20186_(), hook.m_20189_());
		Vec3 farAt = far.m_20182_();
		attack(false);
		tick(1);
		assertTrue(near.isNoGravity());
		assertFalse(far.isNoGravity());

		double x = hook.m_20185_();
		attack(true);
		tick(1);
		// Iron reels at 0.56 a tick, +12 % for each efficiency level.
		assertEquals(-0.56 * 1.24, hook.m_20185_() - x, 1.0E-6);
		// The carried item keeps 0.18 on the owner's side of the hook.
		assertEquals(hook.m_20185_() - 0.18, near.m_20185_(), 1.0E-6);
		for (int i = 0; i < 40 && !hook.isRemoved(); i++) {
			tick(1);
		}

		assertTrue(hook.isRemoved());
		// The item is let go 0.2 above the owner's position of (0.5, 64, 0.5).
		assertEquals(0.0, near.m_20182_().m_82554_(new Vec3(0.5, 64.2, 0.5)), 1.0E-9);
		assertEquals(0, near.getPickUpDelay());
		assertFalse(near.isNoGravity());
		assertEquals(0.0, far.m_20182_().m_82554_(farAt));
		assertEquals(1, hookStack.getDamageValue());
	}

	@Test
	void usingTheHookRecallsItAndEachRecallWearsIt() {
		HookItem gold = RaftHookMod.hookItem(HookTier.GOLD);
		ItemStack stack = new ItemStack(gold);
		player.m_150109_().setItem(0, stack);
		// With no hook out, main-hand use does nothing.
		assertEquals(InteractionResult.PASS, gold.m_7203_(level, player, InteractionHand.MAIN_HAND).result());
		for (int use = 1; use <= 10; use++) {
			RaftHookEntity hook = throwHook();
			// Off-hand use passes and leaves the hook out; only main-hand use recalls it.
			assertEquals(InteractionResult.PASS, gold.m_7203_(level, player, InteractionHand.OFF_HAND).result());
			assertFalse(hook.isRemoved());
			assertEquals(InteractionResult.CONSUME, gold.m_7203_(level, player, InteractionHand.MAIN_HAND).result());
			assertTrue(hook.isRemoved());
			attack(false);
			tick(1);
			// The gold tier has durability 10, so the tenth recall breaks the stack.
			assertEquals(use < 10 ? 1 : 0, stack.getCount());
		}
		assertEquals(InteractionHand.MAIN_HAND, player.getBrokenHand());

		// Using it on a block recalls too; in creative the hook item does not wear.
		player.m_150109_().setItem(0, hookStack);
		player.m_150110_().f_35937_ = true;
		RaftHookEntity hook = throwHook();
		// The pattern yields null when the held item is not a HookItem, which fails the assertion.
		assertEquals(InteractionResult.CONSUME, hookStack.m_41720_() instanceof HookItem item ? item.m_6225_(new UseOnContext(level, player)) : null);
		assertTrue(hook.isRemoved());
		assertEquals(0, hookStack.getDamageValue());
	}

	@Test
	void idleHookPastTheLimitIsDraggedBackAndFarPastItRecalled() {
		RaftHookEntity hook = settledHook(10.5, 64.0, 0.5);
		tick(1);
		player.m_7678_(10.5 - 24.3, 64.0, 0.5, -90.0F, 0.0F);
		tick(1);
		// The owner is now at x -13.8, 24.3 from the hook, which is dragged 0.3 to x 10.2: exactly
		// the iron maxDistance of 24.
		assertEquals(10.2, hook.m_20185_(), 1.0E-6);
		assertTrue(hook.isTetherPulling());
		tick(1);
		// Within 24 again, the hook stays put and the tether stops pulling.
		assertEquals(10.2, hook.m_20185_(), 1.0E-6);
		assertFalse(hook.isTetherPulling());

		ItemEntity carried = item(10.2, 64.0, 0.5);
		tick(1);
		assertTrue(carried.isNoGravity());
		// 34.1 past the hook is far enough to recall it at once; the carried item is let go where
		// it is.
		player.m_7678_(10.2 - 34.1, 64.0, 0.5, -90.0F, 0.0F);
		tick(1);
		assertTrue(hook.isRemoved());
		assertFalse(carried.isNoGravity());
		assertEquals(10, carried.getPickUpDelay());
	}

	@Test
	void hookEndsWithItsOwnerOrAfter1200Ticks() {
		RaftHookEntity aged = settledHook(4.5, 64.0, 0.5);
		ItemEntity held = item(aged.m_20185_(), aged.m_20186_(), aged.m_20189_());
		ServerPlayer gone = new ServerPlayer(level);
		level.m_7967_(gone);
		RaftHookEntity ofGone = new RaftHookEntity(level, gone, HookTier.WOOD, 0);
		level.m_7967_(ofGone);
		gone.m_146870_();
		tick(1);
		assertTrue(ofGone.isRemoved());

		// Together with the first tick, the hook has now lived 1200 ticks; it is removed on the
		// next tick.
		tick(1199);
		assertFalse(aged.isRemoved());
		assertTrue(held.isNoGravity());
		tick(1);
		assertTrue(aged.isRemoved());
		// Items still on the hook when it ends are let go where they are.
		assertFalse(held.isNoGravity());
		assertEquals(10, held.getPickUpDelay());

		RaftHookEntity ofDead = settledHook(4.5, 64.0, 0.5);
		// Zero health ends the owner's hooks on the next tick.
		player.setHealth(0.0F);
		tick(1);
		assertTrue(ofDead.isRemoved());
	}
}
