// Stand-in for Minecraft 1.20.1's Enchantments (not the game): efficiency, unbreaking, mending and curse of vanishing.
package net.minecraft.world.item.enchantment;

public final class Enchantments {
	public static final Enchantment f_44984_ = new Enchantment();
	public static final Enchantment f_44986_ = new Enchantment();
	public static final Enchantment f_44962_ = new Enchantment();
	public static final Enchantment f_44963_ = new Enchantment();

	private Enchantments() {
	}
}
