// Stand-in for Minecraft 1.20.1's Player (not the game): 0.6 x 1.8 with eyes at 1.62, an inventory and abilities.
package net.minecraft.world.entity.player;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
	private final Inventory inventory;
	private final Abilities abilities = new Abilities();

	protected Player(Level level, Inventory inventory) {
		super(EntityType.PLAYER, level);
		this.inventory = inventory;
	}

	public Inventory m_150109_() {
		return this.inventory;
	}

	public Abilities m_150110_() {
		return this.abilities;
	}

	/** The main hand is the selected slot; the stand-in player holds nothing in the off hand. */
	@Override
	public ItemStack m_21120_(InteractionHand hand) {
		return hand == InteractionHand.MAIN_HAND ? this.inventory.m_8020_(this.inventory.f_35977_) : ItemStack.EMPTY;
	}

	@Override
	public float m_20192_() {
		return 1.62F;
	}
}
