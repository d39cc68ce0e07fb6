// Stand-in for Minecraft 1.20.1's Enchantment (not the game): enchantments are told apart by identity.
package net.minecraft.world.item.enchantment;

public class Enchantment {
}
