/*
 * Drives a thrown hook entity that flies out from its owner, comes to rest on ground or water,
 * grabs nearby item entities and reels them back. On the server, each m_8119_ call checks whether
 * the hook should end, then runs moveHook (launch, idle, tether drag or reel), then
 * collectTouchedItems and moveAttachedItems. The owner UUID, tier ordinal and the reeling and
 * tether flags live in synced entity data. flyingOut, climbingTicks, ownerSlot and the
 * attachedItems set are kept only on this instance. Every ending path goes through discardHook,
 * and the held items are either delivered to the owner or released where the hook is.
 */
package com.obnevio.rafthook;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ItemSupplier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;

public class RaftHookEntity extends Entity implements ItemSupplier {
    /**
     * Stays empty until setOwner or an NBT read fills it; while empty, getOwner returns null and
     * the next m_8119_ call ends the hook.
     */
    private static final EntityDataAccessor<Optional<UUID>> OWNER_UUID =
            SynchedEntityData.m_135353_(RaftHookEntity.class, EntityDataSerializers.f_135041_);
    /**
     * Holds a HookTier ordinal rather than the enum, so getHookTier clamps it back into the valid
     * range before indexing.
     */
    private static final EntityDataAccessor<Integer> TIER =
            SynchedEntityData.m_135353_(RaftHookEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Boolean> REELING =
            SynchedEntityData.m_135353_(RaftHookEntity.class, EntityDataSerializers.f_135035_);
    /**
     * Set true only inside dragToTetherLimit and cleared at the start of every moveHook call, so
     * it reads true only for a call in which the tether actually dragged the hook.
     */
    private static final EntityDataAccessor<Boolean> TETHER_PULLING =
            SynchedEntityData.m_135353_(RaftHookEntity.class, EntityDataSerializers.f_135035_);
    /**
     * Besides scaling the launch velocity, this is also the radius within which reelTowardOwner
     * delivers items.
     */
    private static final double LAUNCH_SPEED = 1.35D;
    private static final double LAUNCH_GRAVITY = 0.055D;
    private static final double CLIMB_PROBE_DISTANCE = 0.42D;
    private static final double CLIMB_SCAN_STEP = 0.125D;
    private static final double DIRECT_PULL_HORIZONTAL_RADIUS = 0.75D;
    private static final double EDGE_SEARCH_STEP = 0.35D;
    /**
     * Forty steps of 0.35 let the drop-off search reach 14 units in each direction.
     */
    private static final int EDGE_SEARCH_STEPS = 40;
    private static final double WATER_VERTICAL_SPEED = 0.18D;
    private static final double TETHER_DISTANCE_TOLERANCE = 0.05D;
    /**
     * With a tier maxDistance of 16, for example, dragging starts past 16.05 and an instant recall
     * happens past 26.
     */
    private static final double TETHER_INSTANT_RECALL_EXCESS_DISTANCE = 10.0D;
    private static final int MAX_LIFETIME_TICKS = 1200;

    /**
     * Stores UUIDs rather than entity references, so each user looks the entity up again and skips
     * or prunes any entry that no longer resolves; the set also stops an item being counted twice.
     */
    private final Set<UUID> attachedItems = new HashSet<>();
    /**
     * Starts true and is cleared only by stopFlyingOut; nothing but an NBT read sets it back to
     * true.
     */
    private boolean flyingOut = true;
    /**
     * Set to 2 after a successful climb and lowered by one on each reel call, so climbing stays
     * allowed for the next calls even when m_20096_ is false.
     */
    private int climbingTicks;
    /**
     * -1 means no slot is tracked, which turns off both the slot-change recall and durability
     * damage.
     */
    private int ownerSlot = -1;

    public RaftHookEntity(EntityType<? extends RaftHookEntity> type, Level world) {
        super(type, world);
        this.climbingTicks = 0;
    }

    /**
     * Starts at the owner's coordinates lowered by 0.15, with the owner's m_20154_ vector
     * normalised and scaled to 1.35, and with reeling set so that the first moveHook calls apply
     * launch physics.
     */
    public RaftHookEntity(Level world, Player owner, HookTier tier, int ownerSlot) {
        this(RaftHookMod.HOOK_ENTITY.get(), world);
        this.ownerSlot = ownerSlot;
        this.setOwner(owner);
        this.setHookTier(tier);
        this.m_7678_(owner.m_20185_(), owner.m_20188_() - 0.15D, owner.m_20189_(), owner.m_146908_(), owner.m_146909_());
        this.m_20256_(owner.m_20154_().m_82541_().m_82490_(LAUNCH_SPEED));
        this.setReeling(true);
        this.f_19812_ = true;
    }

    /**
     * Defaults are no owner, the WOOD tier, and both flags false.
     */
    protected void m_8097_() {
        this.f_19804_.m_135372_(OWNER_UUID, Optional.empty());
        this.f_19804_.m_135372_(TIER, HookTier.WOOD.ordinal());
        this.f_19804_.m_135372_(REELING, false);
        this.f_19804_.m_135372_(TETHER_PULLING, false);
    }

    public void m_8119_() {
        super.m_8119_();
        Player owner = this.getOwner();
        // A missing owner, an owner failing m_6084_, or an age past 1200 ends the hook before any
        // other logic runs, letting go of the items it holds.
        if (owner == null || !owner.m_6084_() || this.f_19797_ > MAX_LIFETIME_TICKS) {
            this.detachItemsAtHook();
            this.discardHook();
            return;
        }

        // All movement and item handling runs only where f_46443_ is false; other levels only run
        // the super call and the ending check.
        if (!this.m_9236_().f_46443_) {
            if (this.shouldInstantRecallForActiveItemChange(owner)) {
                this.instantRecallWithoutItems();
                return;
            }
            // Movement must come before item pickup so that the reach box is measured from this
            // call's new position.
            this.moveHook(owner);
            // A hook that delivered or was recalled is gone, and must not take back the items it let go.
            if (!this.m_6084_()) {
                return;
            }
            // Pickup runs before moveAttachedItems so that newly grabbed items are placed on the
            // hook in the same call.
            this.collectTouchedItems();
            this.moveAttachedItems(owner);
        }
    }

    public boolean m_142391_() {
        return false;
    }

    // The hook is recalled when the owner switches away from the slot or the hook item that launched it.
    private boolean shouldInstantRecallForActiveItemChange(Player owner) {
        // A hook with no tracked slot, or an owner that is not a ServerPlayer, never triggers this
        // recall.
        if (!(owner instanceof ServerPlayer serverPlayer) || this.ownerSlot < 0) {
            return false;
        }
        if (serverPlayer.m_150109_().f_35977_ != this.ownerSlot) {
            return true;
        }
        ItemStack stack = serverPlayer.m_150109_().m_8020_(this.ownerSlot);
        return stack.m_41720_() != RaftHookMod.hookItem(this.getHookTier());
    }

    /**
     * The far-recall check comes first because the later branches, including a tether drag capped
     * by the excess distance, would otherwise keep acting on a hook that has gone far past the
     * tether.
     */
    private void moveHook(Player owner) {
        if (this.isBeyondTetherRecallLimit(owner)) {
            this.instantRecallWithoutItems();
            return;
        }
        this.setTetherPulling(false);
        if (this.flyingOut) {
            // Water at the hook during flight replaces normal launch physics with a plain rise
            // toward the surface.
            if (this.isWaterAtHook()) {
                this.floatLaunchToWaterSurface();
                return;
            }
            if (this.isReeling()) {
                this.applyLaunchPhysics(owner);
            } else {
                this.stopHorizontalLaunch();
                this.applyFallingPhysics(owner);
            }
            this.m_6478_(MoverType.SELF, this.m_20184_());
            // When not reeling, reaching water ends the flight; when reeling, water counts only
            // through the landing branch below, and only if the owner is out of water.
            if (this.isWaterAtHook() && !this.isReeling()) {
                this.stopFlyingOut();
                this.snapToWaterSurfaceIfClose();
            } else if ((this.m_20069_() && this.shouldFloatOnWater(owner)) || this.m_20096_()) {
                this.snapToWaterSurface(owner);
                this.stopFlyingOut();
                if (this.isReeling()) {
                    this.reelTowardOwner(owner);
                }
            } else if (this.f_19862_ || this.f_19863_ || this.horizontalDistanceTo(owner) >= this.getMaxDistance()) {
                this.stopHorizontalLaunch();
            }
            return;
        }

        if (!this.isReeling()) {
            if (this.isPastTetherLimit(owner)) {
                this.dragToTetherLimit(owner);
                return;
            }
            // The idle branch resets climbingTicks, so a climb in progress does not keep the
            // gravity-like fall once reeling stops.
            Vec3 idleVelocity = new Vec3(0.0D, this.getIdleVerticalVelocity(), 0.0D);
            this.climbingTicks = 0;
            this.m_20256_(idleVelocity);
            this.m_6478_(MoverType.SELF, idleVelocity);
            this.snapToWaterSurfaceIfClose();
            return;
        }

        this.reelTowardOwner(owner);
    }

    /**
     * The drag is capped at the excess distance, so the hook moves back only as far as the tether
     * limit and never delivers items.
     */
    private void dragToTetherLimit(Player owner) {
        this.setTetherPulling(true);
        this.reelTowardOwner(owner, false, this.getTetherExcessDistance(owner));
    }

    private void reelTowardOwner(Player owner) {
        this.reelTowardOwner(owner, true, Double.MAX_VALUE);
    }

    /**
     * Works in up to four stages: delivery when close enough, a direct pull when both the hook and
     * the owner are in water, a straight lift when the hook is almost under the owner, and
     * otherwise horizontal reeling with gravity and climbing; maxMovement caps each stage's step.
     */
    private void reelTowardOwner(Player owner, boolean allowDelivery, double maxMovement) {
        this.climbingTicks = Math.max(0, this.climbingTicks - 1);
        Vec3 target = this.getReelTarget(owner);
        Vec3 toPlayer = target.m_82546_(this.m_20182_());
        double targetDistance = toPlayer.m_82553_();

        // Delivery is measured from the point 0.6 above the owner, so once the hook is within 1.35
        // of it the items are handed over, the tool in the slot loses durability and the hook
        // ends.
        if (allowDelivery && this.m_20182_().m_82554_(this.getDeliveryTarget(owner)) <= LAUNCH_SPEED) {
            this.deliverItems(owner);
            this.damageHookInHand(owner);
            this.discardHook();
            return;
        }

        if (this.isWaterAtHook() && owner.m_20069_()) {
            // The step length is the smallest of the remaining distance, the reel speed and the
            // cap, so the hook stops on the target instead of passing it.
            Vec3 velocity = toPlayer.m_82541_().m_82490_(Math.min(targetDistance, Math.min(this.getReelSpeed(owner), maxMovement)));
            this.m_20256_(velocity);
            this.m_6478_(MoverType.SELF, velocity);
            if (this.f_19862_) {
                this.tryClimbTowardOwner(owner, new Vec3(velocity.f_82479_, 0.0D, velocity.f_82481_));
            }
            return;
        }

        if (this.shouldPullStraightUp(owner)) {
            Vec3 velocity = this.getStraightUpPullVelocity(owner);
            double velocityLength = velocity.m_82553_();
            // Scales the vector down to the cap; for example, a 0.8 lift with a cap of 0.3 becomes
            // 0.3, and the max call keeps a zero length from dividing by zero.
            if (velocityLength > maxMovement) {
                velocity = velocity.m_82490_(maxMovement / Math.max(velocityLength, 0.000001D));
            }
            this.m_20256_(velocity);
            this.m_6478_(MoverType.SELF, velocity);
            this.snapToWaterSurface(owner);
            return;
        }

        double distance = this.horizontalDistanceTo(owner);
        Vec3 horizontalDirection = this.getHorizontalReelDirection(owner, toPlayer);
        // When the direction comes from a fallback (ledge drop-off or the owner's look) while the
        // horizontal distance is about zero, min(distance, speed) would give zero, so the full
        // reel speed is used to push the hook off the ledge.
        double horizontalSpeed = horizontalDirection.m_165925_() > 0.000001D && distance < 0.000001D
                ? this.getReelSpeed(owner)
                : Math.min(distance, this.getReelSpeed(owner));
        horizontalSpeed = Math.min(horizontalSpeed, maxMovement);
        Vec3 horizontal = horizontalDirection.m_82490_(horizontalSpeed);
        Vec3 velocity = new Vec3(horizontal.f_82479_, this.getReelingVerticalVelocity(owner), horizontal.f_82481_);
        this.m_20256_(velocity);
        this.m_6478_(MoverType.SELF, velocity);
        // When f_19862_ is set after the move, the hook tries to step up the obstacle using only
        // the horizontal part of the velocity.
        if (this.f_19862_) {
            this.tryClimbTowardOwner(owner, horizontal);
        }
        this.snapToWaterSurface(owner);
    }

    private void applyLaunchPhysics(Player owner) {
        Vec3 velocity = this.m_20184_();
        // During launch the hook stops dead in water only when the owner is out of water; if the
        // owner is submerged it keeps flying.
        if (this.m_20069_() && this.shouldFloatOnWater(owner)) {
            this.m_20256_(Vec3.f_82478_);
            return;
        }
        if (this.horizontalDistanceTo(owner) >= this.getMaxDistance()) {
            velocity = new Vec3(0.0D, velocity.f_82480_, 0.0D);
        }
        // Each call removes 0.055 from the vertical part, floored at -0.75; for example, 0.3
        // becomes 0.245, and -0.72 becomes -0.75.
        this.m_20334_(velocity.f_82479_, Math.max(velocity.f_82480_ - LAUNCH_GRAVITY, -0.75D), velocity.f_82481_);
    }

    /**
     * Used once reeling has been switched off mid-flight: horizontal motion is dropped and the
     * hook either falls or rises toward the water surface.
     */
    private void applyFallingPhysics(Player owner) {
        Vec3 velocity = this.m_20184_();
        if (this.isWaterAtHook()) {
            this.m_20334_(0.0D, this.getIdleVerticalVelocity(), 0.0D);
            return;
        }
        this.m_20334_(0.0D, Math.max(velocity.f_82480_ - LAUNCH_GRAVITY, -0.75D), 0.0D);
    }

    private void stopFlyingOut() {
        this.flyingOut = false;
        this.m_20256_(Vec3.f_82478_);
    }

    /**
     * Keeps any downward vertical motion but never upward, so a rising hook stops and then falls
     * under later gravity.
     */
    private void stopHorizontalLaunch() {
        Vec3 velocity = this.m_20184_();
        this.m_20334_(0.0D, Math.min(velocity.f_82480_, 0.0D), 0.0D);
    }

    /**
     * In water the hook only ever rises, at most 0.18 per call up to the surface; while climbing
     * it falls even when m_20096_ is true, so it can settle after stepping up.
     */
    private double getIdleVerticalVelocity() {
        if (this.isWaterAtHook()) {
            return this.clamp(this.getWaterSurfaceY() - this.m_20186_(), 0.0D, WATER_VERTICAL_SPEED);
        }
        if (this.climbingTicks > 0) {
            return Math.max(Math.min(this.m_20184_().f_82480_, 0.0D) - LAUNCH_GRAVITY, -0.75D);
        }
        if (this.m_20096_()) {
            return 0.0D;
        }
        return Math.max(Math.min(this.m_20184_().f_82480_, 0.0D) - LAUNCH_GRAVITY, -0.75D);
    }

    /**
     * When both the hook and the owner are in water, the hook moves up or down toward the owner's
     * reel target by up to 0.18; with the owner out of water, it only rises toward the surface.
     */
    private double getReelingVerticalVelocity(Player owner) {
        if (this.isWaterAtHook()) {
            if (owner.m_20069_()) {
                return this.clamp(this.getReelTarget(owner).f_82480_ - this.m_20186_(), -WATER_VERTICAL_SPEED, WATER_VERTICAL_SPEED);
            }
            return this.clamp(this.getWaterSurfaceY() - this.m_20186_(), 0.0D, WATER_VERTICAL_SPEED);
        }
        if (this.m_20096_()) {
            return 0.0D;
        }
        return Math.max(this.m_20184_().f_82480_ - LAUNCH_GRAVITY, -0.75D);
    }

    /**
     * Chosen when the hook is within 0.75 horizontally and the delivery point is more than 0.75
     * above it; for example, a hook 3 below and 0.4 to the side is lifted straight up.
     */
    private boolean shouldPullStraightUp(Player owner) {
        return this.horizontalDistanceTo(owner) <= DIRECT_PULL_HORIZONTAL_RADIUS
                && this.getDeliveryTarget(owner).f_82480_ > this.m_20186_() + DIRECT_PULL_HORIZONTAL_RADIUS;
    }

    private Vec3 getStraightUpPullVelocity(Player owner) {
        double verticalDistance = this.getDeliveryTarget(owner).f_82480_ - this.m_20186_();
        return new Vec3(0.0D, Math.min(verticalDistance, this.getReelSpeed(owner)), 0.0D);
    }

    /**
     * A submerged owner pulls the hook toward a point 0.25 below m_146892_; otherwise the target
     * keeps the hook's own height, or the water surface height, so the reel stays level.
     */
    private Vec3 getReelTarget(Player owner) {
        if (owner.m_20069_()) {
            return owner.m_146892_().m_82492_(0.0D, 0.25D, 0.0D);
        }
        if (this.isWaterAtHook()) {
            return new Vec3(owner.m_20185_(), this.getWaterSurfaceY(), owner.m_20189_());
        }
        return new Vec3(owner.m_20185_(), this.m_20186_(), owner.m_20189_());
    }

    private Vec3 getDeliveryTarget(Player owner) {
        return owner.m_20182_().m_82520_(0.0D, 0.6D, 0.0D);
    }

    /**
     * Falls back in order: toward the owner, toward the nearest drop-off from a raised ledge, then
     * along the owner's horizontal look, and finally a zero vector, which leaves the hook with no
     * horizontal motion.
     */
    private Vec3 getHorizontalReelDirection(Player owner, Vec3 toPlayer) {
        Vec3 horizontal = new Vec3(toPlayer.f_82479_, 0.0D, toPlayer.f_82481_);
        if (horizontal.m_165925_() > 0.000001D) {
            return horizontal.m_82541_();
        }
        // Hook sits on a ledge right above the owner: steer it toward the closest drop-off.
        if (this.m_20096_() && this.m_20186_() > this.getDeliveryTarget(owner).f_82480_ + 0.8D) {
            Optional<Vec3> edgeDirection = this.findNearestDropDirection(owner);
            if (edgeDirection.isPresent()) {
                return edgeDirection.get();
            }
        }
        // A zero vector is returned when the owner's look has no horizontal part, so the caller
        // does not normalise a zero-length vector.
        Vec3 look = owner.m_20154_();
        Vec3 lookHorizontal = new Vec3(look.f_82479_, 0.0D, look.f_82481_);
        return lookHorizontal.m_165925_() > 0.000001D ? lookHorizontal.m_82541_() : Vec3.f_82478_;
    }

    // Scans eight horizontal directions for the nearest unsupported spot, favouring the owner's look direction on ties.
    private Optional<Vec3> findNearestDropDirection(Player owner) {
        Vec3 preferred = owner.m_20154_();
        Vec3 preferredHorizontal = new Vec3(preferred.f_82479_, 0.0D, preferred.f_82481_);
        Vec3[] directions = new Vec3[] {
                new Vec3(1.0D, 0.0D, 0.0D),
                new Vec3(-1.0D, 0.0D, 0.0D),
                new Vec3(0.0D, 0.0D, 1.0D),
                new Vec3(0.0D, 0.0D, -1.0D),
                new Vec3(1.0D, 0.0D, 1.0D).m_82541_(),
                new Vec3(1.0D, 0.0D, -1.0D).m_82541_(),
                new Vec3(-1.0D, 0.0D, 1.0D).m_82541_(),
                new Vec3(-1.0D, 0.0D, -1.0D).m_82541_()
        };

        Vec3 bestDirection = null;
        double bestScore = Double.MAX_VALUE;

        // Each direction is walked in 0.35 steps until m_45756_ rejects the shifted box or the box
        // no longer has support below; only the first unsupported step in each direction is
        // scored.
        for (Vec3 direction : directions) {
            for (int step = 1; step <= EDGE_SEARCH_STEPS; step++) {
                Vec3 offset = direction.m_82490_(step * EDGE_SEARCH_STEP);
                AABB targetBox = this.m_20191_().m_82386_(offset.f_82479_, 0.0D, offset.f_82481_);
                if (!this.m_9236_().m_45756_(this, targetBox)) {
                    break;
                }
                if (!this.hasSupportBelow(targetBox)) {
                    // The score is the step count plus a penalty of one minus the positive dot
                    // product with the look direction; for example, an edge 3 steps ahead in the
                    // look direction scores 3, and one 3 steps off to the side scores 4. The
                    // strict comparison keeps the earlier direction when scores tie.
                    double preferredPenalty = preferredHorizontal.m_165925_() > 0.000001D
                            ? 1.0D - Math.max(0.0D, direction.m_82526_(preferredHorizontal.m_82541_()))
                            : 0.0D;
                    double score = step + preferredPenalty;
                    if (score < bestScore) {
                        bestScore = score;
                        bestDirection = direction;
                    }
                    break;
                }
            }
        }

        return Optional.ofNullable(bestDirection);
    }

    /**
     * Support is judged by shifting the box 0.08 down: if m_45756_ rejects that box, something is
     * underneath.
     */
    private boolean hasSupportBelow(AABB box) {
        return !this.m_9236_().m_45756_(this, box.m_82386_(0.0D, -0.08D, 0.0D));
    }

    private boolean shouldFloatOnWater(Player owner) {
        return !owner.m_20069_();
    }

    /**
     * Checks both the fluid at the block position against the water tag and m_20069_, so either
     * source alone counts as water.
     */
    private boolean isWaterAtHook() {
        return this.m_9236_().m_6425_(this.m_20183_()).m_205070_(FluidTags.f_13131_) || this.m_20069_();
    }

    /**
     * Rises by min(gap, 0.18) per call; a gap of 0.5 takes three calls (0.18, 0.18, 0.14), after
     * which the hook is placed exactly on the surface, leaves flight and stops reeling.
     */
    private void floatLaunchToWaterSurface() {
        double surfaceY = this.getWaterSurfaceY();
        double verticalSpeed = this.clamp(surfaceY - this.m_20186_(), 0.0D, WATER_VERTICAL_SPEED);
        if (verticalSpeed <= 0.0001D) {
            this.m_6034_(this.m_20185_(), surfaceY, this.m_20189_());
            this.stopFlyingOut();
            this.setReeling(false);
            return;
        }

        Vec3 velocity = new Vec3(0.0D, verticalSpeed, 0.0D);
        this.m_20256_(velocity);
        this.m_6478_(MoverType.SELF, velocity);
        // The 0.01 slack snaps a hook that ended just short of the surface instead of needing one
        // more tiny step.
        if (this.m_20186_() >= surfaceY - 0.01D) {
            this.m_6034_(this.m_20185_(), surfaceY, this.m_20189_());
            this.stopFlyingOut();
            this.setReeling(false);
        }
    }

    // Lifts the hook up to the lowest height where it fits and can move forward, then nudges it ahead.
    private boolean tryClimbTowardOwner(Player owner, Vec3 horizontalVelocity) {
        // A climb needs real horizontal motion plus one of m_20096_, water at the hook, or an
        // active climb from a recent call.
        if (horizontalVelocity.m_165925_() < 0.000001D || !(this.m_20096_() || this.isWaterAtHook() || this.climbingTicks > 0)) {
            return false;
        }

        Vec3 forward = horizontalVelocity.m_82541_().m_82490_(CLIMB_PROBE_DISTANCE);
        // The scan's top limit comes from m_151558_ minus the hook's height value and m_20206_, so
        // the raised box never goes past it; a zero or negative room aborts the climb.
        double maxClimbHeight = this.m_9236_().m_151558_() - this.m_20186_() - this.m_20206_();
        if (maxClimbHeight <= 0.0D) {
            return false;
        }

        double targetClimbHeight = -1.0D;
        // Tries heights 0.125, 0.25 and so on, taking the first at which both the raised box and
        // that box shifted 0.42 forward pass m_45756_.
        for (double climbHeight = CLIMB_SCAN_STEP; climbHeight <= maxClimbHeight; climbHeight += CLIMB_SCAN_STEP) {
            AABB raisedBox = this.m_20191_().m_82386_(0.0D, climbHeight, 0.0D);
            AABB targetBox = raisedBox.m_82386_(forward.f_82479_, 0.0D, forward.f_82481_);
            if (this.m_9236_().m_45756_(this, raisedBox) && this.m_9236_().m_45756_(this, targetBox)) {
                targetClimbHeight = climbHeight;
                break;
            }
        }

        if (targetClimbHeight < 0.0D) {
            return false;
        }

        // The lift per call is capped by the reel speed; for example, a needed 0.5 with a 0.4
        // speed lifts 0.4 now and finishes on a later call.
        double verticalStep = Math.min(targetClimbHeight, this.getReelSpeed(owner));
        Vec3 climbVelocity = new Vec3(0.0D, verticalStep, 0.0D);
        if (!this.m_9236_().m_45756_(this, this.m_20191_().m_82383_(climbVelocity))) {
            return false;
        }

        this.m_6478_(MoverType.SELF, climbVelocity);
        // The forward nudge is the smaller of 0.42 and half the reel speed, and it is applied only
        // if the moved box passes m_45756_; the stored velocity includes it only then.
        Vec3 forwardStep = horizontalVelocity.m_82541_().m_82490_(Math.min(CLIMB_PROBE_DISTANCE, this.getReelSpeed(owner) * 0.5D));
        if (this.m_9236_().m_45756_(this, this.m_20191_().m_82383_(forwardStep))) {
            this.m_6478_(MoverType.SELF, forwardStep);
            climbVelocity = climbVelocity.m_82549_(forwardStep);
        }

        this.m_20256_(climbVelocity);
        this.climbingTicks = 2;
        this.snapToWaterSurface(owner);
        return true;
    }

    private void snapToWaterSurface(Player owner) {
        if (!this.shouldFloatOnWater(owner)) {
            return;
        }
        this.snapToWaterSurfaceIfClose();
    }

    /**
     * Runs only when the fluid at the block position has the water tag; a hook within 0.19 below
     * the surface is lifted onto it, and at or above the surface its vertical motion is zeroed.
     */
    private void snapToWaterSurfaceIfClose() {
        BlockPos pos = this.m_20183_();
        FluidState fluidState = this.m_9236_().m_6425_(pos);
        if (!fluidState.m_205070_(FluidTags.f_13131_)) {
            return;
        }
        double surfaceY = this.getWaterSurfaceY();
        if (this.m_20186_() >= surfaceY - WATER_VERTICAL_SPEED - 0.01D && this.m_20186_() < surfaceY) {
            this.m_6034_(this.m_20185_(), surfaceY, this.m_20189_());
        }
        if (this.m_20186_() >= surfaceY) {
            this.m_20334_(this.m_20184_().f_82479_, 0.0D, this.m_20184_().f_82481_);
        }
    }

    /**
     * The block's integer coordinate plus the value m_76155_ gives for that fluid, raised by 0.04.
     */
    private double getWaterSurfaceY() {
        BlockPos pos = this.m_20183_();
        FluidState fluidState = this.m_9236_().m_6425_(pos);
        return pos.m_123342_() + fluidState.m_76155_(this.m_9236_(), pos) + 0.04D;
    }

    private double clamp(double value, double min, double max) {
        return Math.max(min, Math.min(max, value));
    }

    private double horizontalDistanceTo(Player owner) {
        double x = this.m_20185_() - owner.m_20185_();
        double z = this.m_20189_() - owner.m_20189_();
        return Math.sqrt(x * x + z * z);
    }

    private boolean isPastTetherLimit(Player owner) {
        return this.horizontalDistanceTo(owner) > this.getMaxDistance() + TETHER_DISTANCE_TOLERANCE;
    }

    private boolean isBeyondTetherRecallLimit(Player owner) {
        return this.horizontalDistanceTo(owner) > this.getMaxDistance() + TETHER_INSTANT_RECALL_EXCESS_DISTANCE;
    }

    /**
     * Never negative; for example, a distance of 17.2 with a range of 16 gives a 1.2 cap.
     */
    private double getTetherExcessDistance(Player owner) {
        return Math.max(0.0D, this.horizontalDistanceTo(owner) - this.getMaxDistance());
    }

    /**
     * Each level in efficiency adds 12% to the tier speed; level 3 multiplies it by 1.36, and
     * level 0 leaves it unchanged.
     */
    private double getReelSpeed(Player owner) {
        int efficiency = EnchantmentHelper.m_44836_(Enchantments.f_44984_, owner);
        return this.getHookTier().reelSpeed() * (1.0D + efficiency * 0.12D);
    }

    private double getMaxDistance() {
        return this.getHookTier().maxDistance();
    }

    /**
     * Nothing is grabbed during flight, so items are gathered only once the hook has come to rest
     * or is being reeled.
     */
    private void collectTouchedItems() {
        if (this.flyingOut) {
            return;
        }
        // Grabs live item entities with non-empty stacks within 0.75 of the hook's box;
        // m_20242_(true) keeps them under the hook's control, and m_32010_ is given 10.
        AABB box = this.m_20191_().m_82400_(0.75D);
        for (ItemEntity itemEntity : this.m_9236_().m_6443_(ItemEntity.class, box,
                item -> item.m_6084_() && !item.m_32055_().m_41619_())) {
            this.attachedItems.add(itemEntity.m_20148_());
            itemEntity.m_32010_(10);
            itemEntity.m_20242_(true);
        }
    }

    // Keeps attached items stacked in a small grid on the hook and drops stale entries.
    private void moveAttachedItems(Player owner) {
        // Each entry is looked up by UUID; entries that no longer resolve to a live item entity
        // with a non-empty stack are removed while iterating.
        if (!(this.m_9236_() instanceof ServerLevel serverWorld)) {
            return;
        }
        Iterator<UUID> iterator = this.attachedItems.iterator();
        int index = 0;
        while (iterator.hasNext()) {
            UUID itemUuid = iterator.next();
            Entity entity = serverWorld.m_8791_(itemUuid);
            if (!(entity instanceof ItemEntity itemEntity) || !itemEntity.m_6084_() || itemEntity.m_32055_().m_41619_()) {
                iterator.remove();
                continue;
            }
            // Lays items out three per row, at offsets -0.18, 0 and 0.18, with each row 0.08
            // higher; for example, index 4 sits at (0, 0.08) and index 7 at (0, 0.16).
            Vec3 offset = new Vec3((index % 3 - 1) * 0.18D, 0.08D * (index / 3), 0.0D);
            itemEntity.m_6034_(this.m_20185_() + offset.f_82479_, this.m_20186_() + offset.f_82480_, this.m_20189_() + offset.f_82481_);
            itemEntity.m_20256_(Vec3.f_82478_);
            itemEntity.m_20242_(true);
            // Passes 0 to m_32010_ only while m_20270_ to the owner is under 1.5, and 10
            // otherwise.
            itemEntity.m_32010_(this.m_20270_(owner) < 1.5F ? 0 : 10);
            itemEntity.f_19812_ = true;
            index++;
        }
    }

    /**
     * Places every live attached item 0.2 above the owner's position with zero velocity, switches
     * m_20242_ back off and passes 0 to m_32010_; the set is then cleared so discardHook releases
     * nothing more.
     */
    private void deliverItems(Player owner) {
        if (!(this.m_9236_() instanceof ServerLevel serverWorld)) {
            return;
        }
        for (UUID itemUuid : this.attachedItems) {
            Entity entity = serverWorld.m_8791_(itemUuid);
            if (entity instanceof ItemEntity itemEntity && itemEntity.m_6084_()) {
                itemEntity.m_20242_(false);
                itemEntity.m_32010_(0);
                itemEntity.m_7678_(owner.m_20185_(), owner.m_20186_() + 0.2D, owner.m_20189_(), itemEntity.m_146908_(), itemEntity.m_146909_());
                itemEntity.m_20256_(Vec3.f_82478_);
                itemEntity.f_19812_ = true;
            }
        }
        this.attachedItems.clear();
    }

    /**
     * Drops the items where the hook is, still costs one durability point if the owner is found,
     * and then ends the hook.
     */
    public void instantRecallWithoutItems() {
        this.detachItemsAtHook();
        Player owner = this.getOwner();
        if (owner != null) {
            this.damageHookInHand(owner);
        }
        this.discardHook();
    }

    /**
     * Skips damage when m_150110_().f_35937_ is true, when no slot is tracked, or when the slot no
     * longer holds this tier's hook item.
     */
    private void damageHookInHand(Player owner) {
        if (!(owner instanceof ServerPlayer serverPlayer) || serverPlayer.m_150110_().f_35937_ || this.ownerSlot < 0) {
            return;
        }
        ItemStack stack = serverPlayer.m_150109_().m_8020_(this.ownerSlot);
        if (stack.m_41720_() != RaftHookMod.hookItem(this.getHookTier())) {
            return;
        }
        // Takes one durability point; the callback passes MAIN_HAND to m_21190_ on the player.
        stack.m_41622_(1, serverPlayer, damagedPlayer -> damagedPlayer.m_21190_(InteractionHand.MAIN_HAND));
    }

    /**
     * Unlike delivery, the items stay where they are, with m_20242_ switched back off and 10
     * passed to m_32010_, and the set is cleared.
     */
    private void detachItemsAtHook() {
        if (!(this.m_9236_() instanceof ServerLevel serverWorld)) {
            return;
        }
        for (UUID itemUuid : this.attachedItems) {
            Entity entity = serverWorld.m_8791_(itemUuid);
            if (entity instanceof ItemEntity itemEntity && itemEntity.m_6084_()) {
                itemEntity.m_20242_(false);
                itemEntity.m_32010_(10);
                itemEntity.m_20256_(Vec3.f_82478_);
                itemEntity.f_19812_ = true;
            }
        }
        this.attachedItems.clear();
    }

    /**
     * Removes this hook from RaftHookMod's active-hook record before m_146870_, and only when an
     * owner UUID is stored.
     */
    private void discardHook() {
        this.getOwnerUuid().ifPresent(uuid -> RaftHookMod.clearActiveHook(uuid, this));
        this.m_146870_();
    }

    public boolean isReeling() {
        return this.f_19804_.m_135370_(REELING);
    }

    public boolean isTetherPulling() {
        return this.f_19804_.m_135370_(TETHER_PULLING);
    }

    /**
     * Only a change from true to false cuts the motion; setting false again, or setting true,
     * leaves the velocity alone.
     */
    public void setReeling(boolean reeling) {
        boolean wasReeling = this.f_19804_.m_135370_(REELING);
        this.f_19804_.m_135381_(REELING, reeling);
        if (wasReeling && !reeling) {
            this.stopReelingMotion();
        }
    }

    private void setTetherPulling(boolean tetherPulling) {
        this.f_19804_.m_135381_(TETHER_PULLING, tetherPulling);
    }

    /**
     * Drops the horizontal motion and any upward motion, keeping only a downward vertical part.
     */
    private void stopReelingMotion() {
        Vec3 velocity = this.m_20184_();
        this.m_20334_(0.0D, Math.min(velocity.f_82480_, 0.0D), 0.0D);
        this.f_19812_ = true;
    }

    public boolean isOwner(UUID uuid) {
        return this.getOwnerUuid().map(uuid::equals).orElse(false);
    }

    private void setOwner(Player owner) {
        this.f_19804_.m_135381_(OWNER_UUID, Optional.of(owner.m_20148_()));
    }

    private Optional<UUID> getOwnerUuid() {
        return this.f_19804_.m_135370_(OWNER_UUID);
    }

    /**
     * On a ServerLevel the owner is found by UUID through m_8791_ and kept only if it is a Player;
     * elsewhere m_46003_ is used.
     */
    private Player getOwner() {
        Optional<UUID> ownerUuid = this.getOwnerUuid();
        if (ownerUuid.isEmpty()) {
            return null;
        }
        if (this.m_9236_() instanceof ServerLevel serverWorld) {
            Entity entity = serverWorld.m_8791_(ownerUuid.get());
            return entity instanceof Player player ? player : null;
        }
        return this.m_9236_().m_46003_(ownerUuid.get());
    }

    public Player getOwnerEntity() {
        return this.getOwner();
    }

    /**
     * Clamps a bad stored ordinal into range: a negative value gives the first tier, and too large
     * a value gives the last.
     */
    public HookTier getHookTier() {
        int ordinal = this.f_19804_.m_135370_(TIER);
        HookTier[] tiers = HookTier.values();
        return tiers[Math.max(0, Math.min(ordinal, tiers.length - 1))];
    }

    private void setHookTier(HookTier tier) {
        this.f_19804_.m_135381_(TIER, tier.ordinal());
    }

    /**
     * Builds a fresh stack of the current tier's hook item on each call.
     */
    public ItemStack m_7846_() {
        return new ItemStack(RaftHookMod.hookItem(this.getHookTier()));
    }

    /**
     * Missing Tier or Owner keys leave the synced defaults; missing ClimbingTicks and OwnerSlot
     * fall back to 0 and -1.
     */
    protected void m_7378_(CompoundTag nbt) {
        if (nbt.m_128403_("Owner")) {
            this.f_19804_.m_135381_(OWNER_UUID, Optional.of(nbt.m_128342_("Owner")));
        }
        if (nbt.m_128441_("Tier")) {
            this.f_19804_.m_135381_(TIER, nbt.m_128451_("Tier"));
        }
        this.flyingOut = nbt.m_128471_("FlyingOut");
        this.climbingTicks = nbt.m_128441_("ClimbingTicks") ? nbt.m_128451_("ClimbingTicks") : 0;
        this.ownerSlot = nbt.m_128441_("OwnerSlot") ? nbt.m_128451_("OwnerSlot") : -1;
    }

    /**
     * The owner is written only when present, matching the read that checks for the key first.
     */
    protected void m_7380_(CompoundTag nbt) {
        this.getOwnerUuid().ifPresent(uuid -> nbt.m_128362_("Owner", uuid));
        nbt.m_128405_("Tier", this.f_19804_.m_135370_(TIER));
        nbt.m_128379_("FlyingOut", this.flyingOut);
        nbt.m_128405_("ClimbingTicks", this.climbingTicks);
        nbt.m_128405_("OwnerSlot", this.ownerSlot);
    }

    /**
     * Spawning goes through NetworkHooks so that the client builds this entity type.
     */
    public Packet<ClientGamePacketListener> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }
}
