/*
 * Draws a thrown RaftHookEntity as a posed hook model plus a textured rope running to its owner.
 * The render method computes one yaw and a launch progress, derives three launch rotations from
 * that progress, and passes them all to both renderHook and renderCable. Because of this, the
 * rope's end is turned by the same angles as the model and stays on it. In its first ticks in the
 * air the hook eases from a held pose, and from the owner's launch-hand position, into its thrown
 * pose. On ground or at water it takes the thrown pose at once, with a small vertical offset. Yaw
 * smoothing per hook persists between frames in a weak map.
 */
package com.obnevio.rafthook.client;

import com.obnevio.rafthook.RaftHookEntity;
import com.obnevio.rafthook.RaftHookMod;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class RaftHookEntityRenderer extends EntityRenderer<RaftHookEntity> {

    private static final ResourceLocation ROPE_TEXTURE =
            new ResourceLocation(RaftHookMod.MOD_ID, "textures/misc/rope_twist.png");
    /**
     * Both lengths are in blocks; the rope texture repeats about once per ROPE_TILE_LENGTH.
     */
    private static final double ROPE_WIDTH = 0.032D;
    private static final double ROPE_TILE_LENGTH = 0.32D;
    /**
     * Held-pose angles in degrees, blended toward the thrown pose (local Y 0, Z 0, X 90) as launch
     * progress goes from 0 to 1.
     */
    private static final float HELD_LAUNCH_LOCAL_Y_ROTATION = 156.0F;
    private static final float HELD_LAUNCH_Z_ROTATION = 35.0F;
    private static final float HELD_LAUNCH_X_ROTATION = -26.0F;
    private static final float THROWN_HOOK_X_ROTATION = 90.0F;
    /**
     * Durations in ticks of the rotation ease and of the ease away from the hand.
     */
    private static final float LAUNCH_TO_REST_TICKS = 10.0F;
    private static final float LAUNCH_FROM_HAND_BLEND_TICKS = 3.0F;
    /**
     * Vertical nudge in blocks: up on solid surfaces, down at water.
     */
    private static final double SOLID_SURFACE_VISUAL_LIFT = 0.07D;
    private static final double WATER_VISUAL_SINK = 0.07D;

    /**
     * Per-entity smoothed yaw, held weakly so that an entry goes with its hook. An entry is also
     * removed when the owner is null.
     */
    private final Map<RaftHookEntity, Float> smoothedHookYaws = new WeakHashMap<>();

    public RaftHookEntityRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public boolean m_5523_(RaftHookEntity entity, Frustum frustum, double x, double y, double z) {
        // The hook's own box may be off screen while its rope is visible, so the union of the hook
        // and owner boxes, grown by 0.5, is tested as well.
        if (super.m_5523_(entity, frustum, x, y, z)) {
            return true;
        }

        Player owner = entity.getOwnerEntity();
        if (owner == null) {
            return false;
        }

        AABB ropeBounds = entity.m_20191_().m_82367_(owner.m_20191_()).m_82400_(0.5D);
        return frustum.m_113029_(ropeBounds);
    }

    @Override
    public void m_7392_(RaftHookEntity entity, float yaw, float tickDelta, PoseStack matrices,
            MultiBufferSource vertexConsumers, int light) {
        // Angles are computed once per frame and shared by both draws. getHookYaw also advances
        // the smoothing here, so the easing speed follows the frame rate.
        float hookYaw = getHookYaw(entity, tickDelta);
        float launchProgress = getLaunchRotationProgress(entity, tickDelta);
        float hookLocalYRotation = getHookLocalYRotation(launchProgress);
        float hookZRotation = getHookZRotation(launchProgress);
        float hookXRotation = getHookXRotation(entity, launchProgress);

        renderHook(entity, tickDelta, hookYaw, hookLocalYRotation, hookZRotation, hookXRotation, matrices, vertexConsumers, light);
        renderCable(entity, tickDelta, hookYaw, hookLocalYRotation, hookZRotation, hookXRotation, matrices, vertexConsumers, light);
        super.m_7392_(entity, yaw, tickDelta, matrices, vertexConsumers, light);
    }

    @Override
    public ResourceLocation m_5478_(RaftHookEntity entity) {
        return new ResourceLocation(RaftHookMod.MOD_ID, "textures/item/" + entity.getHookTier().itemId() + ".png");
    }

    private void renderHook(RaftHookEntity entity, float tickDelta, float hookYaw, float hookLocalYRotation,
            float hookZRotation, float hookXRotation, PoseStack matrices, MultiBufferSource vertexConsumers, int light) {
        // The offset is applied before the rotations, so the model turns about the shifted point.
        // A model-space point is rotated by X first and by yaw last, and getHookRopeAnchor
        // reproduces that order.
        matrices.m_85836_();
        Vec3 visualOffset = getHookVisualOffset(entity).m_82549_(getLaunchHandBlendOffset(entity, tickDelta));
        matrices.m_85837_(visualOffset.f_82479_, visualOffset.f_82480_, visualOffset.f_82481_);
        matrices.m_252781_(Axis.f_252436_.m_252977_(hookYaw));
        matrices.m_252781_(Axis.f_252436_.m_252977_(hookLocalYRotation));
        matrices.m_252781_(Axis.f_252403_.m_252977_(hookZRotation));
        matrices.m_252781_(Axis.f_252529_.m_252977_(hookXRotation));
        RaftHookItemRenderer.renderThrownHook(entity.getHookTier(), matrices, vertexConsumers, light, OverlayTexture.f_118083_);
        matrices.m_85849_();
    }

    private void renderCable(RaftHookEntity hook, float tickDelta, float hookYaw, float hookLocalYRotation,
                             float hookZRotation, float hookXRotation, PoseStack matrices,
                             MultiBufferSource vertexConsumers, int light) {
        Player owner = hook.getOwnerEntity();
        if (owner == null) {
            return;
        }

        // hookPos is used only to form delta in world terms, while the quads are placed relative
        // to the pose stack's current origin.
        Vec3 hookPos = hook.m_20318_(tickDelta);
        // Must add the same offsets as renderHook, or the rope would detach from the drawn hook
        // during the hand blend and on ground or water.
        Vec3 hookAnchor = getHookVisualOffset(hook).m_82549_(getLaunchHandBlendOffset(hook, tickDelta)).m_82549_(
                getHookRopeAnchor(hookYaw, hookLocalYRotation, hookZRotation, hookXRotation));
        Vec3 ownerPos = getOwnerRopeHandPos(owner, tickDelta);
        Vec3 delta = ownerPos.m_82546_(hookPos.m_82549_(hookAnchor));
        double length = delta.m_82553_();
        // A near-zero rope can't be normalized, so nothing is drawn.
        if (length < 1.0E-4D) {
            return;
        }

        Vec3 normal = delta.m_82541_();
        // width is horizontal and perpendicular to the rope. For a vertical rope the cross product
        // with up is near zero, so the X axis is used instead.
        Vec3 width = normal.m_82537_(new Vec3(0.0D, 1.0D, 0.0D));
        if (width.m_82556_() < 1.0E-6D) {
            width = normal.m_82537_(new Vec3(1.0D, 0.0D, 0.0D));
        }
        width = width.m_82541_().m_82490_(ROPE_WIDTH * 0.5D);

        PoseStack.Pose entry = matrices.m_85850_();
        VertexConsumer rope = vertexConsumers.m_6299_(RenderType.m_110458_(ROPE_TEXTURE));
        // Each quad spans length / tiles of the rope and shows the whole texture once, so the
        // repeat stays near ROPE_TILE_LENGTH; max keeps at least one quad for very short ropes.
        int tiles = Math.max(1, Mth.m_14165_(length / ROPE_TILE_LENGTH));
        for (int i = 0; i < tiles; i++) {
            double startT = i / (double) tiles;
            double endT = (i + 1) / (double) tiles;
            Vec3 start = hookAnchor.m_82549_(delta.m_82490_(startT));
            Vec3 end = hookAnchor.m_82549_(delta.m_82490_(endT));
            emitRopeQuad(rope, entry, start, end, width, normal, light);
        }
    }

    /**
     * Turns the model's rope point by the same angles, in the same order, as the pose stack
     * applies to the model; 0.017453292 is pi / 180.
     */
    private Vec3 getHookRopeAnchor(float hookYaw, float hookLocalYRotation, float hookZRotation, float hookXRotation) {
        Vec3 anchor = RaftHookItemRenderer.thrownRopeAnchor();
        anchor = rotateX(anchor, hookXRotation * 0.017453292F);
        anchor = rotateZ(anchor, hookZRotation * 0.017453292F);
        anchor = rotateY(anchor, hookLocalYRotation * 0.017453292F);
        return rotateY(anchor, hookYaw * 0.017453292F);
    }

    private float getHookXRotation(RaftHookEntity entity, float launchProgress) {
        // A hook lying on ground or floating is always drawn flat at 90 degrees.
        if (isAtWaterSurface(entity) || entity.m_20096_()) {
            return THROWN_HOOK_X_ROTATION;
        }

        return Mth.m_14179_(launchProgress, HELD_LAUNCH_X_ROTATION, THROWN_HOOK_X_ROTATION);
    }

    private float getHookLocalYRotation(float launchProgress) {
        return Mth.m_14179_(launchProgress, HELD_LAUNCH_LOCAL_Y_ROTATION, 0.0F);
    }

    private float getHookZRotation(float launchProgress) {
        return Mth.m_14179_(launchProgress, HELD_LAUNCH_Z_ROTATION, 0.0F);
    }

    private float getLaunchRotationProgress(RaftHookEntity entity, float tickDelta) {
        if (isAtWaterSurface(entity) || entity.m_20096_()) {
            return 1.0F;
        }

        // Smoothstep of (f_19797_ + tickDelta) / 10. At 5 ticks p = 0.5 gives 0.25 * 2 = 0.5; at
        // 2.5 ticks p = 0.25 gives 0.0625 * 2.5 = 0.15625.
        float progress = Mth.m_14036_((entity.f_19797_ + tickDelta) / LAUNCH_TO_REST_TICKS, 0.0F, 1.0F);
        return progress * progress * (3.0F - 2.0F * progress);
    }

    private float getHookYaw(RaftHookEntity entity, float tickDelta) {
        float fallbackYaw = -Mth.m_14179_(tickDelta, entity.f_19859_, entity.m_146908_());
        Player owner = entity.getOwnerEntity();
        // With no owner the stored yaw is dropped, so a later owner starts fresh from the
        // fallback.
        if (owner == null) {
            smoothedHookYaws.remove(entity);
            return fallbackYaw;
        }

        // When neither reeling nor tether-pulling, the first yaw seen is stored and returned from
        // then on, freezing the orientation.
        if (!entity.isReeling() && !entity.isTetherPulling()) {
            Float currentYaw = smoothedHookYaws.get(entity);
            if (currentYaw != null) {
                return currentYaw;
            }

            smoothedHookYaws.put(entity, fallbackYaw);
            return fallbackYaw;
        }

        float targetYaw = getYawWithRopeEndPointingAtOwner(entity, owner, tickDelta);
        Float currentYaw = smoothedHookYaws.get(entity);
        if (currentYaw == null) {
            smoothedHookYaws.put(entity, fallbackYaw);
            currentYaw = fallbackYaw;
        }

        // Moves 22% of the m_14177_-adjusted gap each call. From 0 toward 100: 22, then 22 + 0.22
        // * 78 = 39.16.
        float nextYaw = currentYaw + Mth.m_14177_(targetYaw - currentYaw) * 0.22F;
        smoothedHookYaws.put(entity, nextYaw);
        return nextYaw;
    }

    /**
     * Finds the yaw that turns the rope anchor, already tilted by the 90-degree X rotation, so it
     * points horizontally at the owner's hand. It takes the difference of the two atan2 angles in
     * the XZ plane, since rotateY moves a vector's angle by minus its argument, and converts with
     * 180 / pi. Local Y and Z are taken as zero, which holds once launch progress is 1.
     */
    private float getYawWithRopeEndPointingAtOwner(RaftHookEntity entity, Player owner, float tickDelta) {
        Vec3 hookPos = entity.m_20318_(tickDelta);
        Vec3 ownerPos = getOwnerRopeHandPos(owner, tickDelta);
        Vec3 toOwner = ownerPos.m_82546_(hookPos);
        // With this small an offset there is no usable direction, so the entity's own yaw is used.
        if (toOwner.m_165925_() < 1.0E-5D) {
            return -Mth.m_14179_(tickDelta, entity.f_19859_, entity.m_146908_());
        }

        Vec3 anchorAtZeroYaw = rotateX(
                RaftHookItemRenderer.thrownRopeAnchor(),
                THROWN_HOOK_X_ROTATION * 0.017453292F
        );

        double anchorAngle = Math.atan2(anchorAtZeroYaw.f_82481_, anchorAtZeroYaw.f_82479_);
        double targetAngle = Math.atan2(toOwner.f_82481_, toOwner.f_82479_);
        return (float) ((anchorAngle - targetAngle) * 57.2957763671875);
    }

    private Vec3 getHookVisualOffset(RaftHookEntity entity) {
        if (isAtWaterSurface(entity)) {
            return new Vec3(0.0D, -WATER_VISUAL_SINK, 0.0D);
        }

        return new Vec3(0.0D, SOLID_SURFACE_VISUAL_LIFT, 0.0D);
    }

    private Vec3 getLaunchHandBlendOffset(RaftHookEntity entity, float tickDelta) {
        // During the first three ticks in flight, the drawn hook is shifted back toward the
        // owner's launch hand by a shrinking fraction. At 1.5 ticks smoothstep gives 0.5, so half
        // of the hand-to-hook gap is added.
        if (entity.f_19797_ > LAUNCH_FROM_HAND_BLEND_TICKS || entity.m_20096_() || isAtWaterSurface(entity)) {
            return Vec3.f_82478_;
        }

        Player owner = entity.getOwnerEntity();
        if (owner == null) {
            return Vec3.f_82478_;
        }

        float progress = Mth.m_14036_((entity.f_19797_ + tickDelta) / LAUNCH_FROM_HAND_BLEND_TICKS, 0.0F, 1.0F);
        float smoothProgress = progress * progress * (3.0F - 2.0F * progress);
        Vec3 hookPos = entity.m_20318_(tickDelta);
        Vec3 handPos = getOwnerLaunchHandPos(owner, tickDelta);
        return handPos.m_82546_(hookPos).m_82490_(1.0D - smoothProgress);
    }

    private boolean isAtWaterSurface(RaftHookEntity entity) {
        BlockPos pos = BlockPos.m_274561_(
                entity.m_20185_(),
                entity.m_20186_(),
                entity.m_20189_()
        );
        BlockPos below = BlockPos.m_274561_(
                entity.m_20185_(),
                entity.m_20186_() - 0.65D,
                entity.m_20189_()
        );
        // The check is true from m_20069_, or when the fluid at the hook's block, or 0.65 below
        // it, has tag f_13131_. The lower probe catches a hook resting just above the fluid.
        return entity.m_20069_()
                || entity.m_9236_().m_6425_(pos).m_205070_(FluidTags.f_13131_)
                || entity.m_9236_().m_6425_(below).m_205070_(FluidTags.f_13131_);
    }

    /**
     * Rotates about X by the given radians. rotateY and rotateZ do the same about their axes, and
     * the atan2 step in getYawWithRopeEndPointingAtOwner relies on rotateY's sign.
     */
    private Vec3 rotateX(Vec3 vector, float radians) {
        double cos = Math.cos(radians);
        double sin = Math.sin(radians);
        return new Vec3(
                vector.f_82479_,
                vector.f_82480_ * cos - vector.f_82481_ * sin,
                vector.f_82480_ * sin + vector.f_82481_ * cos
        );
    }

    private Vec3 rotateY(Vec3 vector, float radians) {
        double cos = Math.cos(radians);
        double sin = Math.sin(radians);
        return new Vec3(
                vector.f_82479_ * cos + vector.f_82481_ * sin,
                vector.f_82480_,
                vector.f_82481_ * cos - vector.f_82479_ * sin
        );
    }

    private Vec3 rotateZ(Vec3 vector, float radians) {
        double cos = Math.cos(radians);
        double sin = Math.sin(radians);
        return new Vec3(
                vector.f_82479_ * cos - vector.f_82480_ * sin,
                vector.f_82479_ * sin + vector.f_82480_ * cos,
                vector.f_82481_
        );
    }

    /**
     * Corners go start+width, start-width, end-width, end+width, with U across the rope and V
     * along the segment.
     */
    private void emitRopeQuad(VertexConsumer rope, PoseStack.Pose entry, Vec3 start, Vec3 end, Vec3 width,
                              Vec3 normal, int light) {
        emitRopeVertex(rope, entry, start.m_82549_(width), 0.0F, 0.0F, normal, light);
        emitRopeVertex(rope, entry, start.m_82546_(width), 1.0F, 0.0F, normal, light);
        emitRopeVertex(rope, entry, end.m_82546_(width), 1.0F, 1.0F, normal, light);
        emitRopeVertex(rope, entry, end.m_82549_(width), 0.0F, 1.0F, normal, light);
    }

    private void emitRopeVertex(VertexConsumer rope, PoseStack.Pose entry, Vec3 pos, float u, float v, Vec3 normal,
                                int light) {
        // Each vertex is opaque white with the full texture's UV, no overlay, the entity's light,
        // and the rope direction as its normal, transformed by the pose entry.
        rope.m_252986_(entry.m_252922_(), (float) pos.f_82479_, (float) pos.f_82480_, (float) pos.f_82481_)
                .m_6122_(255, 255, 255, 255)
                .m_7421_(u, v)
                .m_86008_(OverlayTexture.f_118083_)
                .m_85969_(light)
                .m_252939_(entry.m_252943_(), (float) normal.f_82479_, (float) normal.f_82480_, (float) normal.f_82481_)
                .m_5752_();
    }

    /**
     * The owner's x, y and z are interpolated by tickDelta and raised by 0.72 of m_20192_. The
     * point then moves 0.34 sideways along the yaw's cosine and sine and 0.18 down.
     */
    private Vec3 getOwnerRopeHandPos(Player owner, float tickDelta) {
        double x = Mth.m_14139_(tickDelta, owner.f_19790_, owner.m_20185_());
        double y = Mth.m_14139_(tickDelta, owner.f_19791_, owner.m_20186_()) + owner.m_20192_() * 0.72D;
        double z = Mth.m_14139_(tickDelta, owner.f_19792_, owner.m_20189_());
        float yaw = owner.m_146908_() * 0.017453292F;
        Vec3 leftHandOffset = new Vec3(Mth.m_14089_(yaw) * 0.34D, -0.18D, Mth.m_14031_(yaw) * 0.34D);
        return new Vec3(x, y, z).m_82549_(leftHandOffset);
    }

    /**
     * Same as getOwnerRopeHandPos with the sideways offset negated, putting the launch point on
     * the opposite side from the rope hand.
     */
    private Vec3 getOwnerLaunchHandPos(Player owner, float tickDelta) {
        double x = Mth.m_14139_(tickDelta, owner.f_19790_, owner.m_20185_());
        double y = Mth.m_14139_(tickDelta, owner.f_19791_, owner.m_20186_()) + owner.m_20192_() * 0.72D;
        double z = Mth.m_14139_(tickDelta, owner.f_19792_, owner.m_20189_());
        float yaw = owner.m_146908_() * 0.017453292F;
        Vec3 rightHandOffset = new Vec3(-Mth.m_14089_(yaw) * 0.34D, -0.18D, -Mth.m_14031_(yaw) * 0.34D);
        return new Vec3(x, y, z).m_82549_(rightHandOffset);
    }
}
