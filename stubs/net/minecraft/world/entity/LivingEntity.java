// Stand-in for Minecraft 1.20.1's LivingEntity (not the game): health, the items in hand and the record of a broken hand item.
package net.minecraft.world.entity;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
	private float health = 20.0F;
	private InteractionHand brokenHand;

	protected LivingEntity(EntityType<?> type, Level level) {
		super(type, level);
	}

	public void setHealth(float health) {
		this.health = health;
	}

	@Override
	public boolean m_6084_() {
		return super.m_6084_() && this.health > 0.0F;
	}

	public abstract ItemStack m_21120_(InteractionHand hand);

	public ItemStack m_21205_() {
		return this.m_21120_(InteractionHand.MAIN_HAND);
	}

	public void m_21190_(InteractionHand hand) {
		this.brokenHand = hand;
	}

	public InteractionHand getBrokenHand() {
		return this.brokenHand;
	}
}
