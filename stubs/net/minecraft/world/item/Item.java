// Stand-in for Minecraft 1.20.1's Item with Forge 47's item hooks (not the game).
package net.minecraft.world.item;

import java.util.function.Consumer;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.fml.loading.FMLEnvironment;

public class Item {
	private final int maxDamage;
	private final boolean fireResistant;
	private Object renderProperties;

	/** On the client, Forge asks the item for its client extensions once, when it is made. */
	public Item(Item.Properties properties) {
		this.maxDamage = properties.durability;
		this.fireResistant = properties.fireResistant;
		if (FMLEnvironment.dist == Dist.CLIENT) {
			this.initializeClient(extensions -> this.renderProperties = extensions);
		}
	}

	public int getMaxDamage() {
		return this.maxDamage;
	}

	public boolean isFireResistant() {
		return this.fireResistant;
	}

	public Object getRenderPropertiesInternal() {
		return this.renderProperties;
	}

	public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
		return InteractionResultHolder.m_19098_(player.m_21120_(hand));
	}

	/** The stand-in has no enchantment categories, so any enchantment fits any item by default. */
	public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) {
		return true;
	}

	public boolean isBookEnchantable(ItemStack stack, ItemStack book) {
		return true;
	}

	public void initializeClient(Consumer<IClientItemExtensions> consumer) {
	}

	public static class Properties {
		private int durability;
		private boolean fireResistant;

		public Properties m_41503_(int durability) {
			this.durability = durability;
			return this;
		}

		public Properties m_41486_() {
			this.fireResistant = true;
			return this;
		}
	}
}
