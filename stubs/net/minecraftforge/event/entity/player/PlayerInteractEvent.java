// Stand-in for Forge 47's PlayerInteractEvent (not Forge): a player uses a hand; a cancelled one carries the result to return.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class PlayerInteractEvent extends PlayerEvent {
	private final InteractionHand hand;
	private InteractionResult cancellationResult = InteractionResult.PASS;

	public PlayerInteractEvent(Player player, InteractionHand hand) {
		super(player);
		this.hand = hand;
	}

	public InteractionHand getHand() {
		return this.hand;
	}

	public ItemStack getItemStack() {
		return this.getEntity().m_21120_(this.hand);
	}

	public InteractionResult getCancellationResult() {
		return this.cancellationResult;
	}

	public void setCancellationResult(InteractionResult result) {
		this.cancellationResult = result;
	}

	/** Left-clicking a block is always done with the main hand. */
	public static class LeftClickBlock extends PlayerInteractEvent {
		public LeftClickBlock(Player player) {
			super(player, InteractionHand.MAIN_HAND);
		}
	}
}
