// Stand-in for Minecraft 1.20.1's Entity (not the game): position, rotation, velocity, a box from its type's size, and block collision.
package net.minecraft.world.entity;

import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
	private static int nextId;

	public double f_19790_;
	public double f_19791_;
	public double f_19792_;
	public float f_19859_;
	public int f_19797_;
	public boolean f_19812_;
	public boolean f_19862_;
	public boolean f_19863_;
	protected final SynchedEntityData f_19804_;
	protected UUID uuid = UUID.randomUUID();
	private final int id = ++nextId;
	private final EntityType<?> type;
	private final Level level;
	private double x;
	private double y;
	private double z;
	private float yRot;
	private float xRot;
	private Vec3 deltaMovement = Vec3.f_82478_;
	private boolean onGround;
	private boolean noGravity;
	private boolean removed;

	public Entity(EntityType<?> type, Level level) {
		this.type = type;
		this.level = level;
		this.f_19804_ = new SynchedEntityData();
		this.m_8097_();
	}

	/** The stand-in keeps none of the game's own synched or saved entity data. */
	protected void m_8097_() {
	}

	protected void m_7378_(CompoundTag tag) {
	}

	protected void m_7380_(CompoundTag tag) {
	}

	public void save(CompoundTag tag) {
		this.m_7380_(tag);
	}

	public void load(CompoundTag tag) {
		this.m_7378_(tag);
	}

	/** The level's tick keeps the old position and counts ticks; the base entity does nothing more. */
	public void m_8119_() {
	}

	public EntityType<?> getType() {
		return this.type;
	}

	public Level m_9236_() {
		return this.level;
	}

	public int m_19879_() {
		return this.id;
	}

	public UUID m_20148_() {
		return this.uuid;
	}

	public boolean isRemoved() {
		return this.removed;
	}

	public void m_146870_() {
		this.removed = true;
	}

	public boolean m_6084_() {
		return !this.removed;
	}

	public double m_20185_() {
		return this.x;
	}

	public double m_20186_() {
		return this.y;
	}

	public double m_20189_() {
		return this.z;
	}

	public Vec3 m_20182_() {
		return new Vec3(this.x, this.y, this.z);
	}

	public BlockPos m_20183_() {
		return BlockPos.m_274561_(this.x, this.y, this.z);
	}

	public Vec3 m_20318_(float partialTick) {
		return new Vec3(this.f_19790_ + (this.x - this.f_19790_) * partialTick, this.f_19791_ + (this.y - this.f_19791_) * partialTick,
			this.f_19792_ + (this.z - this.f_19792_) * partialTick);
	}

	public void m_6034_(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	/** Places the entity and turns it; the old position and yaw are set too, as the game does. */
	public void m_7678_(double x, double y, double z, float yRot, float xRot) {
		this.m_6034_(x, y, z);
		this.yRot = yRot;
		this.xRot = xRot;
		this.f_19790_ = x;
		this.f_19791_ = y;
		this.f_19792_ = z;
		this.f_19859_ = yRot;
	}

	public float m_146908_() {
		return this.yRot;
	}

	public float m_146909_() {
		return this.xRot;
	}

	/** Yaw 0 looks to +z, yaw 90 to -x, and a positive pitch looks down. */
	public Vec3 m_20154_() {
		double pitch = Math.toRadians(this.xRot);
		double yaw = -Math.toRadians(this.yRot);
		return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
	}

	public float m_20192_() {
		return this.type.height * 0.85F;
	}

	public double m_20188_() {
		return this.y + this.m_20192_();
	}

	public Vec3 m_146892_() {
		return new Vec3(this.x, this.m_20188_(), this.z);
	}

	public float m_20206_() {
		return this.type.height;
	}

	public AABB m_20191_() {
		double halfWidth = this.type.width / 2.0D;
		return new AABB(this.x - halfWidth, this.y, this.z - halfWidth, this.x + halfWidth, this.y + this.type.height, this.z + halfWidth);
	}

	public float m_20270_(Entity other) {
		return (float) this.m_20182_().m_82554_(other.m_20182_());
	}

	public Vec3 m_20184_() {
		return this.deltaMovement;
	}

	public void m_20256_(Vec3 deltaMovement) {
		this.deltaMovement = deltaMovement;
	}

	public void m_20334_(double x, double y, double z) {
		this.m_20256_(new Vec3(x, y, z));
	}

	public boolean m_20096_() {
		return this.onGround;
	}

	public boolean isNoGravity() {
		return this.noGravity;
	}

	public void m_20242_(boolean noGravity) {
		this.noGravity = noGravity;
	}

	/** True when the box reaches below the surface of a water block it touches. */
	public boolean m_20069_() {
		AABB box = this.m_20191_().m_82400_(-0.001D);
		for (BlockPos pos : BlockPos.inside(box)) {
			FluidState fluid = this.level.m_6425_(pos);
			if (fluid == FluidState.WATER && pos.y() + fluid.m_76155_(this.level, pos) >= box.f_82289_) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Clips the movement against solid blocks axis by axis (y, then x, then z) and moves by what is
	 * left. A downward move that is cut lands the entity.
	 */
	public void m_6478_(MoverType type, Vec3 movement) {
		AABB box = this.m_20191_();
		List<AABB> blocks = this.level.solidBoxes(box.m_82367_(box.m_82383_(movement)));
		double dy = clip(blocks, box, 1, movement.f_82480_);
		box = box.m_82386_(0.0D, dy, 0.0D);
		double dx = clip(blocks, box, 0, movement.f_82479_);
		box = box.m_82386_(dx, 0.0D, 0.0D);
		double dz = clip(blocks, box, 2, movement.f_82481_);
		this.m_6034_(this.x + dx, this.y + dy, this.z + dz);
		this.f_19862_ = dx != movement.f_82479_ || dz != movement.f_82481_;
		this.f_19863_ = dy != movement.f_82480_;
		this.onGround = this.f_19863_ && movement.f_82480_ < 0.0D;
	}

	private static double clip(List<AABB> blocks, AABB box, int axis, double distance) {
		double[] moving = corners(box);
		for (AABB block : blocks) {
			double[] solid = corners(block);
			boolean overlaps = true;
			for (int other = 0; other < 3; other++) {
				if (other != axis && (solid[other] >= moving[other + 3] || solid[other + 3] <= moving[other])) {
					overlaps = false;
				}
			}
			if (overlaps && distance > 0.0D && solid[axis] >= moving[axis + 3] - 1.0E-7D) {
				distance = Math.min(distance, solid[axis] - moving[axis + 3]);
			} else if (overlaps && distance < 0.0D && solid[axis + 3] <= moving[axis] + 1.0E-7D) {
				distance = Math.max(distance, solid[axis + 3] - moving[axis]);
			}
		}
		return distance;
	}

	private static double[] corners(AABB box) {
		return new double[] {box.f_82288_, box.f_82289_, box.f_82290_, box.f_82291_, box.f_82292_, box.f_82293_};
	}
}
