// Stand-in for Minecraft 1.20.1's EnchantedBookItem (not the game): a book whose stack carries enchantments.
package net.minecraft.world.item;

public class EnchantedBookItem extends Item {
	public EnchantedBookItem(Item.Properties properties) {
		super(properties);
	}
}
