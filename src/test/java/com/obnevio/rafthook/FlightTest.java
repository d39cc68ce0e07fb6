/*
 * Throws or places iron hooks in the shared test level and checks their motion tick by tick
 * against fixed numbers. A thrown hook loses 0.055 of vertical speed each tick and lands within
 * its tier's reach. A wall stops it with its x speed zeroed. On water it settles at one surface
 * height, and a sunk hook rises to that height. The reeling cases check that a hook climbs a ledge
 * back to its owner, wearing the item once, and how it moves when straight above or below the
 * owner.
 */
package com.obnevio.rafthook;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** The hook's flight, and how a reeling hook finds its way over ledges and edges. */
class FlightTest extends GameTest {
	@Test
	void hookFallsAndGoesNoFartherThanTheTiersMaxDistance() {
		player.m_7678_(0.5, 64.0, 0.5, -90.0F, -35.0F);
		RaftHookEntity hook = throwHook();
		double speed = hook.m_20184_().f_82480_;
		tick(1);
		// One tick of flight takes exactly 0.055 off the vertical speed.
		assertEquals(speed - 0.055, hook.m_20184_().f_82480_, 1.0E-9);

		double farthest = 0.0;
		while (hook.m_20186_() > 64.0) {
			tick(1);
			farthest = Math.max(farthest, hook.m_20185_() - 0.5);
		}
		// 24 is the iron tier's maxDistance, as ItemRulesTest checks, and the hook may land up to
		// 1.35 past it.
		assertTrue(farthest >= 24.0 && farthest < 24.0 + 1.35, "went out " + farthest);
	}

	@Test
	void hookStopsAtAWall() {
		fill(5, 64, -4, 5, 68, 4);
		RaftHookEntity hook = throwHook();
		tick(3);
		// 0.175 is half of the hook's 0.35 width, which LoadTest checks, so the hook's side rests
		// on the wall face at x 5.
		assertEquals(5.0 - 0.175, hook.m_20185_(), 1.0E-6);
		assertEquals(0.0, hook.m_20184_().f_82479_);
	}

	@Test
	void hookFloatsOnTheWaterSurfaceAndRisesToIt() {
		player.m_7678_(0.5, 64.0, 0.5, -90.0F, -10.0F);
		RaftHookEntity hook = throwHook();
		tick(20);
		double surface = 63.0 + 8.0 / 9.0 + 0.04;
		assertEquals(surface, hook.m_20186_(), 1.0E-6);
		assertFalse(hook.isReeling());
		assertTrue(hook.m_20185_() > 12.0 && hook.m_20185_() < 21.0);

		// A hook under the surface rises to it at most 0.18 a tick, and is snapped up when close.
		RaftHookEntity sunk = settledHook(14.5, 63.1, 2.5);
		tick(1);
		// 63.1 + 0.18 = 63.28: one capped upward step, still short of the surface.
		assertEquals(63.28, sunk.m_20186_(), 1.0E-6);
		tick(3);
		assertEquals(surface, sunk.m_20186_(), 1.0E-6);
	}

	@Test
	void reelingHookClimbsALedgeToItsOwner() {
		fill(-8, 64, -4, 3, 64, 4);
		player.m_7678_(0.5, 65.0, 0.5, -90.0F, 0.0F);
		RaftHookEntity hook = throwHook();
		for (int i = 0; i < 60 && !hook.isRemoved(); i++) {
			tick(1);
		}
		assertTrue(hook.isRemoved());
		assertEquals(1, hookStack.getDamageValue());
	}

	@Test
	void hookRightAboveItsOwnerSteersToTheNearestDrop() {
		fill(-1, 67, -4, 5, 67, 4);
		RaftHookEntity hook = settledHook(0.5, 68.0, 0.5);
		tick(1);
		assertTrue(hook.m_20096_());
		hook.setReeling(true);
		tick(1);
		// The drop at x -1 is nearer than the one ahead of the owner's look (+x).
		assertEquals(0.5 - 0.56, hook.m_20185_(), 1.0E-6);
	}

	@Test
	void hookRightBelowItsOwnerIsPulledStraightUp() {
		player.m_7678_(0.5, 70.0, 0.5, -90.0F, 0.0F);
		RaftHookEntity hook = settledHook(0.6, 64.0, 0.5);
		hook.setReeling(true);
		tick(1);
		// 64 + 0.56 = 64.56: one step at the iron reel speed, straight up with x unchanged.
		assertEquals(64.56, hook.m_20186_(), 1.0E-6);
		assertEquals(0.6, hook.m_20185_(), 1.0E-9);
	}
}
