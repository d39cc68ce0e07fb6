// Stand-in for Minecraft 1.20.1's Block (not the game): only a type for block tags; the level keeps blocks as positions.
package net.minecraft.world.level.block;

public class Block {
}
