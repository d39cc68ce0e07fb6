// Stand-in for Minecraft 1.20.1's DiggerItem (not the game): a tiered tool that wears by 2 when it hits and by 1 when it mines.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class DiggerItem extends Item {
	public DiggerItem(float attackDamage, float attackSpeed, Tier tier, TagKey<Block> blocks, Item.Properties properties) {
		super(properties);
	}

	public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
		stack.m_41622_(2, attacker, entity -> entity.m_21190_(InteractionHand.MAIN_HAND));
		return true;
	}

	public boolean m_6813_(ItemStack stack, Level level, BlockState state, BlockPos pos, LivingEntity miner) {
		if (!level.f_46443_) {
			stack.m_41622_(1, miner, entity -> entity.m_21190_(InteractionHand.MAIN_HAND));
		}
		return true;
	}
}
