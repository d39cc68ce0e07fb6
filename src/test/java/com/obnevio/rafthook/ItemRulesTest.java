/*
 * Checks the rules attached to hook items. Posting the creative-tab event for the tools tab and
 * for combat shows that hooks go only into the tools tab, in HookTier order. With a hook selected,
 * block left clicks and entity attacks are cancelled, and calling m_7579_ and m_6813_ leaves the
 * stack undamaged. Selecting slot 1 lets both events through. The enchanting test admits four
 * enchantments at the table and from books, and rejects a book carrying any other. The last test
 * walks every tier against parallel arrays indexed by ordinal.
 */
package com.obnevio.rafthook;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.EnchantedBookItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.junit.jupiter.api.Test;

/** The hook items: creative tab, hand rules, enchanting and tiers. */
class ItemRulesTest extends GameTest {
	@Test
	void hooksGoInTierOrderIntoToolsAndUtilitiesOnly() {
		BuildCreativeModeTabContentsEvent tools = new BuildCreativeModeTabContentsEvent(CreativeModeTabs.f_256869_);
		BuildCreativeModeTabContentsEvent combat = new BuildCreativeModeTabContentsEvent(new ResourceLocation("minecraft", "combat"));
		FMLJavaModLoadingContext.get().getModEventBus().post(tools);
		FMLJavaModLoadingContext.get().getModEventBus().post(combat);
		// List equality checks both which items were added and their order.
		assertEquals(Arrays.stream(HookTier.values()).map(RaftHookMod::hookItem).toList(), tools.getEntries());
		assertTrue(combat.getEntries().isEmpty());
	}

	@Test
	void hookInHandCancelsBlockClicksAndAttacksAndDoesNotWear() {
		PlayerInteractEvent.LeftClickBlock click = new PlayerInteractEvent.LeftClickBlock(player);
		// post returns true when a listener cancelled the event.
		assertTrue(MinecraftForge.EVENT_BUS.post(click));
		assertEquals(InteractionResult.FAIL, click.getCancellationResult());
		assertTrue(MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(player)));
		HookItem hook = (HookItem) hookStack.m_41720_();
		hook.m_7579_(hookStack, new ServerPlayer(level), player);
		hook.m_6813_(hookStack, level, new BlockState(), new BlockPos(3, 63, 0), player);
		// Neither call above wore the stack.
		assertEquals(0, hookStack.getDamageValue());

		// Slot 1 holds no hook after setup, so the hook is no longer the selected item.
		player.m_150109_().f_35977_ = 1;
		assertFalse(MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.LeftClickBlock(player)));
		assertFalse(MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(player)));
	}

	@Test
	void onlyFourEnchantmentsApplyAtTheTableAndFromBooks() {
		HookItem hook = (HookItem) hookStack.m_41720_();
		// A bare new Enchantment, which is not one of the four allowed.
		Enchantment sharpness = new Enchantment();
		for (Enchantment allowed : List.of(Enchantments.f_44984_, Enchantments.f_44986_, Enchantments.f_44962_, Enchantments.f_44963_)) {
			assertTrue(hook.canApplyAtEnchantingTable(hookStack, allowed));
		}
		assertFalse(hook.canApplyAtEnchantingTable(hookStack, sharpness));

		ItemStack book = new ItemStack(new EnchantedBookItem(new Item.Properties()));
		book.enchant(Enchantments.f_44986_, 3);
		book.enchant(Enchantments.f_44962_, 1);
		// A book with only allowed enchantments passes. One disallowed enchantment rejects the
		// whole book, and a stack that is not a book is always rejected.
		assertTrue(hook.isBookEnchantable(hookStack, book));
		book.enchant(sharpness, 1);
		assertFalse(hook.isBookEnchantable(hookStack, book));
		ItemStack notABook = new ItemStack(Items.f_42416_);
		assertFalse(hook.isBookEnchantable(hookStack, notABook));
	}

	@Test
	void eachTierHasItsDurabilityEnchantabilitySpeedReachAndRepair() {
		int[] durability = {20, 40, 70, 100, 10, 150, 200, 300};
		int[] enchantability = {15, 5, 14, 14, 22, 18, 10, 15};
		// Two entries per tier: index 2i is the reel speed and 2i + 1 the maxDistance. For
		// example, IRON at ordinal 3 gives 0.56 and 24.
		double[] speedAndReach = {0.32, 18, 0.42, 20, 0.48, 22, 0.56, 24, 0.62, 26, 0.68, 28, 0.78, 32, 0.86, 35};
		Item planks = new Item(new Item.Properties());
		// The wood tier's repair check only accepts this item after it is added to
		// ItemTags.f_13168_.
		ItemTags.f_13168_.add(planks);
		Item[] repair = {planks, Items.f_42594_, Items.f_151052_, Items.f_42416_, Items.f_42417_, Items.f_42616_, Items.f_42415_, Items.f_42418_};
		for (HookTier tier : HookTier.values()) {
			int i = tier.ordinal();
			HookItem item = RaftHookMod.hookItem(tier);
			// Durability and enchantability are compared as doubles so that all four values fit in
			// one assertion with a 1.0E-6 tolerance.
			assertArrayEquals(new double[] {durability[i], enchantability[i], speedAndReach[2 * i], speedAndReach[2 * i + 1]},
				new double[] {item.getMaxDamage(), tier.m_6601_(), tier.reelSpeed(), tier.maxDistance()}, 1.0E-6, tier.name());
			for (int other = 0; other < repair.length; other++) {
				// Each tier is tested against all eight repair items and must accept only the one
				// at its own ordinal.
				assertEquals(other == i, tier.m_6282_().test(new ItemStack(repair[other])), tier + " repaired with " + other);
			}
			// Only NETHERITE hooks resist fire.
			assertEquals(tier == HookTier.NETHERITE, item.isFireResistant());
		}
	}
}
