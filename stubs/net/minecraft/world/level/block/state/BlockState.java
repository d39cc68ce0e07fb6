// Stand-in for Minecraft 1.20.1's BlockState (not the game): only a type in Item.mineBlock's signature.
package net.minecraft.world.level.block.state;

public class BlockState {
}
