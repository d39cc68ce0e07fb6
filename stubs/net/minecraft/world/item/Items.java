// Stand-in for Minecraft 1.20.1's Items (not the game): the items the hook tiers repair with.
package net.minecraft.world.item;

public final class Items {
	public static final Item f_42594_ = new Item(new Item.Properties());
	public static final Item f_151052_ = new Item(new Item.Properties());
	public static final Item f_42416_ = new Item(new Item.Properties());
	public static final Item f_42417_ = new Item(new Item.Properties());
	public static final Item f_42616_ = new Item(new Item.Properties());
	public static final Item f_42415_ = new Item(new Item.Properties());
	public static final Item f_42418_ = new Item(new Item.Properties());

	private Items() {
	}
}
