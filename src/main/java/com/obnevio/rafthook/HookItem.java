/*
 * Hook tool item whose right-click, on the server, recalls the player's active hook, and whose
 * m_7579_ and m_6813_ overrides return false. Durability and enchanting rules come from its
 * HookTier, and enchanting, at the table or from books, is limited to four fixed enchantments.
 * Recall goes through RaftHookMod.recallActiveHook, which returns false when no live hook exists,
 * so the use methods then fall back to their default results.
 */
package com.obnevio.rafthook;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DiggerItem;
import net.minecraft.world.item.EnchantedBookItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class HookItem extends DiggerItem {
	private final HookTier hookTier;

	public HookItem(HookTier hookTier, Item.Properties settings) {
		// The two numbers are the same for every tier; only the tier and the durability from its
		// m_6609_ differ, and the tag limits which blocks count as mineable.
		super(1.0F, -2.4F, hookTier, RaftHookMod.HOOK_MINEABLE_BLOCKS, settings.m_41503_(hookTier.m_6609_()));
		this.hookTier = hookTier;
	}

	public HookTier hookTier() {
		return hookTier;
	}

	public static boolean isAllowedHookEnchantment(Enchantment enchantment) {
		return enchantment == Enchantments.f_44984_
			|| enchantment == Enchantments.f_44986_
			|| enchantment == Enchantments.f_44962_
			|| enchantment == Enchantments.f_44963_;
	}

	@Override
	public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) {
		return isAllowedHookEnchantment(enchantment);
	}

	@Override
	public boolean isBookEnchantable(ItemStack stack, ItemStack book) {
		if (!(book.m_41720_() instanceof EnchantedBookItem)) {
			return false;
		}

		// Non-books are refused above; on a book every stored enchantment must be allowed, and
		// because allMatch is true on an empty stream, a book with none stored passes.
		return EnchantmentHelper.m_44831_(book).keySet().stream().allMatch(HookItem::isAllowedHookEnchantment);
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player user, InteractionHand hand) {
		ItemStack stack = user.m_21120_(hand);

		// Only the main hand can recall, and only for a ServerPlayer, so a client-side call always
		// returns the m_19098_ result.
		if (hand == InteractionHand.MAIN_HAND && user instanceof ServerPlayer serverPlayer && RaftHookMod.recallActiveHook(serverPlayer)) {
			return InteractionResultHolder.m_19092_(stack, world.m_5776_());
		}

		return InteractionResultHolder.m_19098_(stack);
	}

	public InteractionResult m_6225_(UseOnContext context) {
		Player player = context.m_43723_();
		// Same recall as m_7203_, but this path does not check which hand was used.
		if (player instanceof ServerPlayer serverPlayer && RaftHookMod.recallActiveHook(serverPlayer)) {
			return InteractionResult.m_19078_(context.m_43725_().m_5776_());
		}

		return InteractionResult.PASS;
	}

	/**
	 * Returns false for every target and attacker.
	 */
	@Override
	public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
		return false;
	}

	@Override
	public boolean m_6813_(ItemStack stack, Level world, BlockState state, BlockPos pos, LivingEntity miner) {
		return false;
	}
}
