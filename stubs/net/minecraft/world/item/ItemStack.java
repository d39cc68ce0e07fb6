// Stand-in for Minecraft 1.20.1's ItemStack (not the game): an item, a count, damage and enchantments.
package net.minecraft.world.item;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.enchantment.Enchantment;

public final class ItemStack {
	public static final ItemStack EMPTY = new ItemStack(null, 0);

	private final Item item;
	private final Map<Enchantment, Integer> enchantments = new LinkedHashMap<>();
	private int count;
	private int damage;

	public ItemStack(Item item) {
		this(item, 1);
	}

	public ItemStack(Item item, int count) {
		this.item = item;
		this.count = count;
	}

	public boolean m_41619_() {
		return this.item == null || this.count <= 0;
	}

	/** An empty stack holds no item (null stands in for air). */
	public Item m_41720_() {
		return this.m_41619_() ? null : this.item;
	}

	public int getCount() {
		return this.count;
	}

	public int getDamageValue() {
		return this.damage;
	}

	public Map<Enchantment, Integer> getEnchantments() {
		return this.enchantments;
	}

	public void enchant(Enchantment enchantment, int level) {
		this.enchantments.put(enchantment, level);
	}

	/**
	 * Adds damage unless the holder is in creative. At max damage the callback runs and the stack
	 * shrinks by one.
	 */
	public <T extends LivingEntity> void m_41622_(int amount, T entity, Consumer<T> onBroken) {
		if (this.m_41619_() || this.item.getMaxDamage() <= 0 || entity instanceof Player player && player.m_150110_().f_35937_) {
			return;
		}
		this.damage += amount;
		if (this.damage >= this.item.getMaxDamage()) {
			onBroken.accept(entity);
			this.count--;
			this.damage = 0;
		}
	}
}
