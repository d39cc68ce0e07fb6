// Stand-in for Forge 47's AttackEntityEvent (not Forge): a player is about to attack an entity; cancelling stops the attack.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.player.Player;

public class AttackEntityEvent extends PlayerEvent {
	public AttackEntityEvent(Player player) {
		super(player);
	}
}
