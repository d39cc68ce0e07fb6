// Stand-in for Minecraft 1.20.1's Level (not the game): solid full blocks and water source blocks set by the host, and a list of entities.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Level {
	public final boolean f_46443_;
	protected final List<Entity> entities;
	private final Set<BlockPos> solidBlocks;
	private final Set<BlockPos> waterBlocks;
	private final List<PlayedSound> sounds = new ArrayList<>();

	/**
	 * A level made with another level shows that level's blocks and entities, standing in for the
	 * game's world sync.
	 */
	protected Level(boolean clientSide, Level shown) {
		this.f_46443_ = clientSide;
		this.entities = shown == null ? new ArrayList<>() : shown.entities;
		this.solidBlocks = shown == null ? new HashSet<>() : shown.solidBlocks;
		this.waterBlocks = shown == null ? new HashSet<>() : shown.waterBlocks;
	}

	public void setBlock(BlockPos pos) {
		this.solidBlocks.add(pos);
	}

	public void setWater(BlockPos pos) {
		this.waterBlocks.add(pos);
	}

	public List<PlayedSound> getSounds() {
		return this.sounds;
	}

	public boolean m_5776_() {
		return this.f_46443_;
	}

	public int m_151558_() {
		// A fixed 320 here, where the game takes this limit from the level's dimension type.
		return 320;
	}

	/** Host side: the boxes of the solid blocks that the area reaches into. */
	public List<AABB> solidBoxes(AABB area) {
		List<AABB> boxes = new ArrayList<>();
		for (BlockPos pos : BlockPos.inside(area)) {
			if (this.solidBlocks.contains(pos)) {
				boxes.add(new AABB(pos.x(), pos.y(), pos.z(), pos.x() + 1, pos.y() + 1, pos.z() + 1));
			}
		}
		return boxes;
	}

	/**
	 * Only solid blocks count and the entity is ignored, where the game also checks the world
	 * border and entities that collide like blocks.
	 */
	public boolean m_45756_(Entity entity, AABB box) {
		return this.solidBoxes(box).stream().noneMatch(box::intersects);
	}

	public FluidState m_6425_(BlockPos pos) {
		return this.waterBlocks.contains(pos) ? FluidState.WATER : FluidState.EMPTY;
	}

	public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
		List<T> found = new ArrayList<>();
		for (Entity entity : this.entities) {
			if (type.isInstance(entity) && !entity.isRemoved() && entity.m_20191_().intersects(box) && filter.test(type.cast(entity))) {
				found.add(type.cast(entity));
			}
		}
		return found;
	}

	public Entity m_6815_(int id) {
		return this.entities.stream().filter(entity -> entity.m_19879_() == id).findFirst().orElse(null);
	}

	public Player m_46003_(UUID uuid) {
		for (Entity entity : this.entities) {
			if (entity instanceof Player player && entity.m_20148_().equals(uuid)) {
				return player;
			}
		}
		return null;
	}

	public boolean m_7967_(Entity entity) {
		// Always accepted here, even the same entity twice, while the game can refuse one, such as
		// an entity whose UUID is already loaded.
		this.entities.add(entity);
		return true;
	}

	public void m_6263_(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
		this.sounds.add(new PlayedSound(sound, new Vec3(x, y, z), source, volume, pitch));
	}

	public record PlayedSound(SoundEvent sound, Vec3 position, SoundSource source, float volume, float pitch) {
	}
}
