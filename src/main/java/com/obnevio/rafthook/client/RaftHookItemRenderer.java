/*
 * Renders a hook item as a model built in code from coloured boxes, using colours picked by the
 * stack's HookTier. The entry points are render (reached through the nested Renderer),
 * renderThrownHook and renderThirdPersonHeldHook. Each one pushes a pose, applies its own
 * placement, calls renderHookModel and pops the pose again. renderHookModel places every part
 * through drawPart, which centres a box on a translated and rotated pose. drawBox then splits the
 * box into six quads, and emitVertex writes each corner with its colour, light, overlay and
 * normal. thrownRopeAnchor returns the model point that matches the thrown scale, so a rope can
 * attach to the drawn hook.
 */
package com.obnevio.rafthook.client;

import com.obnevio.rafthook.HookItem;
import com.obnevio.rafthook.HookTier;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

public final class RaftHookItemRenderer {
    /**
     * This is the only texture bound; each box gets its look from the per-vertex colour that tints
     * it.
     */
    private static final ResourceLocation WHITE_TEXTURE = new ResourceLocation("minecraft", "textures/block/white_concrete.png");
    /**
     * Palette values are packed 0xRRGGBB; emitVertex splits them into channels, and alpha is
     * always written as 1.
     */
    private static final int DARK_METAL = 0x171614;
    private static final int METAL_EDGE = 0x2E2C29;
    private static final int WOOD = 0x8A5228;
    private static final int WOOD_DARK = 0x5C341E;
    private static final int WOOD_LIGHT = 0xA56A36;
    private static final int GRIP = 0xC7BFA4;
    private static final int GRIP_SHADOW = 0x8D846E;
    private static final int PIN = 0xD7D0B5;
    /**
     * Unscaled model-space point beside the lowest metal parts, which are drawn around x -0.20 and
     * y -0.69 to -0.70.
     */
    private static final Vec3 ROPE_ANCHOR = new Vec3(-0.20D, -0.69D, 0.0D);
    /**
     * Shared by renderThrownHook and thrownRopeAnchor, so changing it moves the drawn hook and its
     * rope point together.
     */
    private static final float THROWN_HOOK_SCALE = 0.45F;
    private static final float THIRD_PERSON_HELD_SCALE = 0.44F;
    private static final float GROUND_ITEM_SCALE = 0.39F;
    private static final float GROUND_ITEM_MODEL_SPACE_CENTER = 0.5F;
    /**
     * Offsets that renderGuiModel and applyGroundItemTransform subtract so the model's middle
     * lands on their chosen target point.
     */
    private static final float MODEL_CENTER_X = -0.12105111F;
    private static final float MODEL_CENTER_Y = -0.1007007F;
    private static final float MODEL_CENTER_Z = 0.0F;

    private RaftHookItemRenderer() {
    }

    /**
     * Builds the item renderer from the client's block entity dispatcher and entity model set,
     * which the base class constructor requires.
     */
    public static BlockEntityWithoutLevelRenderer createForgeRenderer() {
        Minecraft minecraft = Minecraft.m_91087_();
        return new Renderer(minecraft.m_167982_(), minecraft.m_167973_());
    }

    /**
     * GUI rendering takes its own path with its own push and pop. Every other context shares
     * applyItemTransform inside a single push/pop pair, so none of these transforms leak to the
     * caller's pose stack.
     */
    public static void render(ItemStack stack, ItemDisplayContext mode, PoseStack matrices, MultiBufferSource vertexConsumers, int light, int overlay) {
        HookTier tier = getTier(stack);
        if (mode == ItemDisplayContext.GUI) {
            renderGuiModel(tier, matrices, vertexConsumers, light, overlay);
            return;
        }
        matrices.m_85836_();
        applyItemTransform(mode, matrices);
        renderHookModel(tier, matrices, vertexConsumers, light, overlay);
        matrices.m_85849_();
    }

    /**
     * Shrinks the whole model uniformly by THROWN_HOOK_SCALE and applies nothing else, so the
     * caller's pose decides position and rotation.
     */
    public static void renderThrownHook(HookTier tier, PoseStack matrices, MultiBufferSource vertexConsumers, int light, int overlay) {
        matrices.m_85836_();
        matrices.m_85841_(THROWN_HOOK_SCALE, THROWN_HOOK_SCALE, THROWN_HOOK_SCALE);
        renderHookModel(tier, matrices, vertexConsumers, light, overlay);
        matrices.m_85849_();
    }

    /**
     * side is -1 for the left arm and mirrors the x offset and the two side-dependent rotations;
     * the third rotation is the same for both arms. The scale is applied before the final
     * translate, so the (0.20, 0.46) shift is measured in units already shrunk by 0.44.
     */
    public static void renderThirdPersonHeldHook(ItemStack stack, HumanoidArm arm, PoseStack matrices, MultiBufferSource vertexConsumers, int light, int overlay) {
        float side = arm == HumanoidArm.LEFT ? -1.0F : 1.0F;
        matrices.m_85836_();
        matrices.m_252880_(0.02F * side, -0.02F, 0.0F);
        matrices.m_252781_(Axis.f_252436_.m_252977_(-24.0F * side));
        matrices.m_252781_(Axis.f_252403_.m_252977_(35.0F * side));
        matrices.m_252781_(Axis.f_252529_.m_252977_(-26.0F));
        matrices.m_85841_(THIRD_PERSON_HELD_SCALE, THIRD_PERSON_HELD_SCALE, THIRD_PERSON_HELD_SCALE);
        matrices.m_252880_(0.20F, 0.46F, 0.0F);
        renderHookModel(getTier(stack), matrices, vertexConsumers, light, overlay);
        matrices.m_85849_();
    }

    /**
     * Scales the anchor like the thrown model: (-0.20, -0.69, 0) times 0.45 gives (-0.09, -0.3105,
     * 0), relative to the pose renderThrownHook starts from.
     */
    public static Vec3 thrownRopeAnchor() {
        return ROPE_ANCHOR.m_82490_(THROWN_HOOK_SCALE);
    }

    /**
     * Stacks whose item is not a HookItem fall back to the WOOD colours instead of failing.
     */
    private static HookTier getTier(ItemStack stack) {
        return stack.m_41720_() instanceof HookItem hookItem ? hookItem.hookTier() : HookTier.WOOD;
    }

    /**
     * Chooses placement by display context, checking first-person hands, then third-person hands,
     * then GROUND and FIXED. Any other context gets a plain 0.75 scale.
     */
    private static void applyItemTransform(ItemDisplayContext mode, PoseStack matrices) {
        if (mode == ItemDisplayContext.FIRST_PERSON_RIGHT_HAND || mode == ItemDisplayContext.FIRST_PERSON_LEFT_HAND) {
            float side = mode == ItemDisplayContext.FIRST_PERSON_LEFT_HAND ? -1.0F : 1.0F;
            // For the left hand, side is -1, so this becomes a translate of (-1.44, 0.34, -0.62)
            // with both side-dependent angles negated; the final 1.44 scale enlarges the model in
            // first-person view.
            matrices.m_252880_(1.44F * side, 0.34F, -0.62F);
            matrices.m_252781_(Axis.f_252436_.m_252977_(-44.0F * side));
            matrices.m_252781_(Axis.f_252403_.m_252977_(46.0F * side));
            matrices.m_252781_(Axis.f_252529_.m_252977_(-34.0F));
            matrices.m_85841_(1.44F, 1.44F, 1.44F);
        } else if (mode == ItemDisplayContext.THIRD_PERSON_RIGHT_HAND || mode == ItemDisplayContext.THIRD_PERSON_LEFT_HAND) {
            float side = mode == ItemDisplayContext.THIRD_PERSON_LEFT_HAND ? -1.0F : 1.0F;
            matrices.m_252880_(0.28F * side, 0.92F, -0.12F);
            matrices.m_252781_(Axis.f_252436_.m_252977_(-24.0F * side));
            matrices.m_252781_(Axis.f_252403_.m_252977_(38.0F * side));
            matrices.m_252781_(Axis.f_252529_.m_252977_(-32.0F));
            // This shift comes after the rotations, so it moves along the rotated axes. The 1.02
            // scale that follows leaves it at full size.
            matrices.m_252880_(0.20F, 0.54F, 0.0F);
            matrices.m_85841_(1.02F, 1.02F, 1.02F);
        } else {
            if (mode == ItemDisplayContext.GROUND) {
                applyGroundItemTransform(matrices);
            } else if (mode == ItemDisplayContext.FIXED) {
                matrices.m_85841_(0.82F, 0.82F, 0.82F);
            } else {
                matrices.m_85841_(0.75F, 0.75F, 0.75F);
            }
        }
    }

    /**
     * Trace for the model's middle point (MODEL_CENTER_X, MODEL_CENTER_Y, 0): the last translate
     * moves it to the origin, the scale keeps it there, and the first translate puts it at (0.5,
     * 0.5, 0.5). The model is therefore centred in the item space at 0.39 size.
     */
    private static void applyGroundItemTransform(PoseStack matrices) {
        // Move to the middle of the item space, scale down, then shift the model's center onto that point.
        matrices.m_252880_(GROUND_ITEM_MODEL_SPACE_CENTER, GROUND_ITEM_MODEL_SPACE_CENTER, GROUND_ITEM_MODEL_SPACE_CENTER);
        matrices.m_85841_(GROUND_ITEM_SCALE, GROUND_ITEM_SCALE, GROUND_ITEM_SCALE);
        matrices.m_252880_(-MODEL_CENTER_X, -MODEL_CENTER_Y, -MODEL_CENTER_Z);
    }

    /**
     * Uses the same recentring as the ground case, so the model's middle lands at (0.50, 0.40,
     * 0.35) after the -30 degree turn and the 0.78 scale.
     */
    private static void renderGuiModel(HookTier tier, PoseStack matrices, MultiBufferSource vertexConsumers, int light, int overlay) {
        matrices.m_85836_();
        matrices.m_252880_(0.50F, 0.40F, 0.35F);
        matrices.m_252781_(Axis.f_252403_.m_252977_(-30.0F));
        matrices.m_85841_(0.78F, 0.78F, 0.78F);
        matrices.m_252880_(-MODEL_CENTER_X, -MODEL_CENTER_Y, -MODEL_CENTER_Z);
        renderHookModel(tier, matrices, vertexConsumers, light, overlay);
        matrices.m_85849_();
    }

    private static void renderHookModel(HookTier tier, PoseStack matrices, MultiBufferSource vertexConsumers, int light, int overlay) {
        // Every box is written into this one consumer. Tier shades are worked out once per draw
        // rather than once per part.
        VertexConsumer vertices = vertexConsumers.m_6299_(RenderType.m_110446_(WHITE_TEXTURE));
        int tierColor = tierColor(tier);
        // For WOOD (0xC34722), a 0.62 shadow gives 0x782C15 and a 1.25 highlight gives 0xF3582A.
        int tierShadow = shade(tierColor, 0.62F);
        int tierHighlight = shade(tierColor, 1.25F);

        // Parts that share a centre line and an angle, such as these -9 degree wood layers, rotate
        // about their own centres, so thin strips at mirrored positive and negative z stay flush
        // with the larger layer.
        drawPart(vertices, matrices, -0.20F, -0.35F, 0.000F, -9.0F, 0.130F, 0.580F, 0.120F, WOOD_DARK, light, overlay);
        drawPart(vertices, matrices, -0.180F, -0.350F, 0.018F, -9.0F, 0.082F, 0.500F, 0.140F, WOOD, light, overlay);
        drawPart(vertices, matrices, -0.225F, -0.350F, 0.088F, -9.0F, 0.018F, 0.470F, 0.018F, WOOD_LIGHT, light, overlay);
        drawPart(vertices, matrices, -0.165F, -0.350F, 0.091F, -9.0F, 0.012F, 0.430F, 0.017F, WOOD_DARK, light, overlay);
        drawPart(vertices, matrices, -0.225F, -0.350F, -0.088F, -9.0F, 0.018F, 0.470F, 0.018F, WOOD_LIGHT, light, overlay);
        drawPart(vertices, matrices, -0.165F, -0.350F, -0.091F, -9.0F, 0.012F, 0.430F, 0.017F, WOOD_DARK, light, overlay);
        // The dark metal pieces near y -0.63 to -0.70 sit where ROPE_ANCHOR points, so moving them
        // requires moving that anchor too.
        drawPart(vertices, matrices, -0.200F, -0.630F, 0.000F, -9.0F, 0.170F, 0.080F, 0.140F, DARK_METAL, light, overlay);
        drawPart(vertices, matrices, -0.200F, -0.700F, 0.000F, -9.0F, 0.130F, 0.035F, 0.150F, METAL_EDGE, light, overlay);
        drawPart(vertices, matrices, -0.255F, -0.690F, 0.000F, -9.0F, 0.025F, 0.090F, 0.160F, DARK_METAL, light, overlay);
        drawPart(vertices, matrices, -0.145F, -0.690F, 0.000F, -9.0F, 0.025F, 0.090F, 0.160F, DARK_METAL, light, overlay);
        // The -54 degree parts form one angled segment, and the narrow METAL_EDGE strips sit at
        // mirrored z offsets of ±0.082.
        drawPart(vertices, matrices, -0.010F, -0.080F, 0.000F, -54.0F, 0.130F, 0.340F, 0.130F, DARK_METAL, light, overlay);
        drawPart(vertices, matrices, -0.010F, -0.080F, 0.082F, -54.0F, 0.045F, 0.310F, 0.030F, METAL_EDGE, light, overlay);
        drawPart(vertices, matrices, -0.010F, -0.080F, -0.082F, -54.0F, 0.045F, 0.310F, 0.030F, METAL_EDGE, light, overlay);
        drawPart(vertices, matrices, 0.130F, 0.130F, 0.000F, -4.0F, 0.160F, 0.420F, 0.150F, GRIP, light, overlay);
        // index runs from -2 to 2, giving ten stripes (five heights on two sides). Index 2 lands
        // at x 0.142 and y 0.280, and index -2 at x 0.118 and y -0.020, all inside the grip box's
        // y range of -0.08 to 0.34.
        for (int index = -2; index <= 2; index++) {
            drawPart(vertices, matrices, 0.130F + index * 0.006F, 0.130F + index * 0.075F, 0.082F, -4.0F, 0.175F, 0.018F, 0.026F, GRIP_SHADOW, light, overlay);
            drawPart(vertices, matrices, 0.130F + index * 0.006F, 0.130F + index * 0.075F, -0.082F, -4.0F, 0.175F, 0.018F, 0.026F, GRIP_SHADOW, light, overlay);
        }
        drawPart(vertices, matrices, 0.040F, 0.330F, 0.000F, -20.0F, 0.120F, 0.300F, 0.130F, DARK_METAL, light, overlay);
        drawPart(vertices, matrices, 0.040F, 0.330F, 0.080F, -20.0F, 0.040F, 0.270F, 0.026F, METAL_EDGE, light, overlay);
        drawPart(vertices, matrices, 0.040F, 0.330F, -0.080F, -20.0F, 0.040F, 0.270F, 0.026F, METAL_EDGE, light, overlay);
        // From here to the last tier-coloured part, colours come from tierColor and its shades, so
        // only these parts change between tiers.
        drawPart(vertices, matrices, -0.120F, 0.470F, 0.000F, 0.0F, 0.660F, 0.130F, 0.130F, tierColor, light, overlay);
        drawPart(vertices, matrices, -0.130F, 0.515F, 0.073F, 0.0F, 0.560F, 0.032F, 0.026F, tierHighlight, light, overlay);
        drawPart(vertices, matrices, -0.130F, 0.515F, -0.073F, 0.0F, 0.560F, 0.032F, 0.026F, tierHighlight, light, overlay);
        drawPart(vertices, matrices, -0.120F, 0.405F, -0.002F, 0.0F, 0.600F, 0.040F, 0.140F, tierShadow, light, overlay);
        drawPart(vertices, matrices, -0.430F, 0.470F, 0.000F, 0.0F, 0.055F, 0.110F, 0.150F, tierShadow, light, overlay);
        drawPart(vertices, matrices, 0.150F, 0.480F, 0.000F, 0.0F, 0.060F, 0.110F, 0.150F, tierHighlight, light, overlay);
        drawPart(vertices, matrices, -0.430F, 0.330F, 0.000F, -33.0F, 0.130F, 0.340F, 0.130F, tierColor, light, overlay);
        drawPart(vertices, matrices, -0.470F, 0.340F, 0.073F, -33.0F, 0.045F, 0.250F, 0.026F, tierHighlight, light, overlay);
        drawPart(vertices, matrices, -0.470F, 0.340F, -0.073F, -33.0F, 0.045F, 0.250F, 0.026F, tierHighlight, light, overlay);
        drawPart(vertices, matrices, -0.390F, 0.250F, 0.000F, -33.0F, 0.040F, 0.220F, 0.150F, tierShadow, light, overlay);
        drawPart(vertices, matrices, -0.460F, 0.130F, 0.000F, -8.0F, 0.100F, 0.170F, 0.110F, tierColor, light, overlay);
        drawPart(vertices, matrices, -0.500F, 0.045F, 0.000F, 0.0F, 0.075F, 0.055F, 0.100F, tierShadow, light, overlay);
        drawPart(vertices, matrices, -0.505F, 0.080F, 0.061F, -8.0F, 0.034F, 0.090F, 0.023F, tierHighlight, light, overlay);
        drawPart(vertices, matrices, -0.505F, 0.080F, -0.061F, -8.0F, 0.034F, 0.090F, 0.023F, tierHighlight, light, overlay);
        drawPart(vertices, matrices, 0.240F, 0.400F, 0.000F, 0.0F, 0.190F, 0.100F, 0.150F, DARK_METAL, light, overlay);
        drawPart(vertices, matrices, 0.240F, 0.430F, 0.085F, 0.0F, 0.140F, 0.032F, 0.026F, METAL_EDGE, light, overlay);
        drawPart(vertices, matrices, 0.240F, 0.430F, -0.085F, 0.0F, 0.140F, 0.032F, 0.026F, METAL_EDGE, light, overlay);
        // PIN dots come in pairs mirrored across z, and each pair shares the angle of the part it
        // sits on.
        drawPart(vertices, matrices, -0.200F, -0.490F, 0.072F, -9.0F, 0.045F, 0.045F, 0.025F, PIN, light, overlay);
        drawPart(vertices, matrices, -0.200F, -0.490F, -0.072F, -9.0F, 0.045F, 0.045F, 0.025F, PIN, light, overlay);
        drawPart(vertices, matrices, -0.200F, -0.250F, 0.074F, -9.0F, 0.035F, 0.035F, 0.023F, PIN, light, overlay);
        drawPart(vertices, matrices, -0.200F, -0.250F, -0.074F, -9.0F, 0.035F, 0.035F, 0.023F, PIN, light, overlay);
        drawPart(vertices, matrices, -0.200F, -0.670F, 0.083F, -9.0F, 0.040F, 0.040F, 0.024F, PIN, light, overlay);
        drawPart(vertices, matrices, -0.200F, -0.670F, -0.083F, -9.0F, 0.040F, 0.040F, 0.024F, PIN, light, overlay);
        drawPart(vertices, matrices, -0.010F, -0.080F, 0.072F, -54.0F, 0.040F, 0.040F, 0.025F, PIN, light, overlay);
        drawPart(vertices, matrices, -0.010F, -0.080F, -0.072F, -54.0F, 0.040F, 0.040F, 0.025F, PIN, light, overlay);
        drawPart(vertices, matrices, 0.035F, 0.020F, 0.074F, -54.0F, 0.032F, 0.032F, 0.023F, PIN, light, overlay);
        drawPart(vertices, matrices, 0.035F, 0.020F, -0.074F, -54.0F, 0.032F, 0.032F, 0.023F, PIN, light, overlay);
        drawPart(vertices, matrices, 0.180F, 0.430F, 0.077F, 0.0F, 0.040F, 0.040F, 0.025F, PIN, light, overlay);
        drawPart(vertices, matrices, 0.180F, 0.430F, -0.077F, 0.0F, 0.040F, 0.040F, 0.025F, PIN, light, overlay);
        drawPart(vertices, matrices, 0.300F, 0.430F, 0.078F, 0.0F, 0.035F, 0.035F, 0.024F, PIN, light, overlay);
        drawPart(vertices, matrices, 0.300F, 0.430F, -0.078F, 0.0F, 0.035F, 0.035F, 0.024F, PIN, light, overlay);
    }

    /**
     * Pushes a pose, moves to the part's centre, rotates by zRotation degrees and draws a box
     * centred on the origin, so the rotation pivots on the box's middle. For example, width 0.130
     * gives x from -0.065 to 0.065. The pop keeps each part's transform from affecting the next
     * part.
     */
    private static void drawPart(
        VertexConsumer vertices,
        PoseStack matrices,
        float x,
        float y,
        float z,
        float zRotation,
        float width,
        float height,
        float depth,
        int color,
        int light,
        int overlay
    ) {
        matrices.m_85836_();
        matrices.m_252880_(x, y, z);
        matrices.m_252781_(Axis.f_252403_.m_252977_(zRotation));
        drawBox(vertices, matrices.m_85850_(), -width * 0.5F, -height * 0.5F, -depth * 0.5F, width * 0.5F, height * 0.5F, depth * 0.5F, color, light, overlay);
        matrices.m_85849_();
    }

    /**
     * A switch expression with no default must cover every HookTier constant, so adding a tier
     * means adding a colour here before the code compiles.
     */
    private static int tierColor(HookTier tier) {
        return switch (tier) {
            case WOOD -> 0xC34722;
            case STONE -> 0x8E8E86;
            case COPPER -> 0xB86C38;
            case IRON -> 0xC7CCD0;
            case GOLD -> 0xE6BD32;
            case EMERALD -> 0x2EB05B;
            case DIAMOND -> 0x49C6D6;
            case NETHERITE -> 0x3C3444;
        };
    }

    /**
     * Scales each 8-bit channel and clamps it to 0..255. For IRON (0xC7CCD0), 1.25 turns blue 208
     * into 260, which is clamped to 255. Casting truncates, so WOOD's red 195 times 0.62 (120.9)
     * becomes 120.
     */
    private static int shade(int color, float factor) {
        int red = Math.min(255, Math.max(0, (int) (((color >> 16) & 0xFF) * factor)));
        int green = Math.min(255, Math.max(0, (int) (((color >> 8) & 0xFF) * factor)));
        int blue = Math.min(255, Math.max(0, (int) ((color & 0xFF) * factor)));
        return (red << 16) | (green << 8) | blue;
    }

    /**
     * Draws six faces, each with an axis-aligned normal. For every face, the corner order turns
     * counterclockwise around that normal by the right-hand rule; the front face, for example,
     * goes min-min, max-min, max-max, min-max in x and y.
     */
    private static void drawBox(
        VertexConsumer vertices,
        PoseStack.Pose entry,
        float minX,
        float minY,
        float minZ,
        float maxX,
        float maxY,
        float maxZ,
        int color,
        int light,
        int overlay
    ) {
        quad(vertices, entry, minX, minY, maxZ, maxX, minY, maxZ, maxX, maxY, maxZ, minX, maxY, maxZ, color, light, overlay, 0.0F, 0.0F, 1.0F);
        quad(vertices, entry, maxX, minY, minZ, minX, minY, minZ, minX, maxY, minZ, maxX, maxY, minZ, color, light, overlay, 0.0F, 0.0F, -1.0F);
        quad(vertices, entry, minX, maxY, maxZ, maxX, maxY, maxZ, maxX, maxY, minZ, minX, maxY, minZ, color, light, overlay, 0.0F, 1.0F, 0.0F);
        quad(vertices, entry, minX, minY, minZ, maxX, minY, minZ, maxX, minY, maxZ, minX, minY, maxZ, color, light, overlay, 0.0F, -1.0F, 0.0F);
        quad(vertices, entry, maxX, minY, maxZ, maxX, minY, minZ, maxX, maxY, minZ, maxX, maxY, maxZ, color, light, overlay, 1.0F, 0.0F, 0.0F);
        quad(vertices, entry, minX, minY, minZ, minX, minY, maxZ, minX, maxY, maxZ, minX, maxY, minZ, color, light, overlay, -1.0F, 0.0F, 0.0F);
    }

    /**
     * The four corners get UVs (0,0), (1,0), (1,1) and (0,1) in the order passed, so the whole
     * texture stretches once across every face whatever its size.
     */
    private static void quad(
        VertexConsumer vertices,
        PoseStack.Pose entry,
        float x1,
        float y1,
        float z1,
        float x2,
        float y2,
        float z2,
        float x3,
        float y3,
        float z3,
        float x4,
        float y4,
        float z4,
        int color,
        int light,
        int overlay,
        float normalX,
        float normalY,
        float normalZ
    ) {
        emitVertex(vertices, entry, x1, y1, z1, 0.0F, 0.0F, color, light, overlay, normalX, normalY, normalZ);
        emitVertex(vertices, entry, x2, y2, z2, 1.0F, 0.0F, color, light, overlay, normalX, normalY, normalZ);
        emitVertex(vertices, entry, x3, y3, z3, 1.0F, 1.0F, color, light, overlay, normalX, normalY, normalZ);
        emitVertex(vertices, entry, x4, y4, z4, 0.0F, 1.0F, color, light, overlay, normalX, normalY, normalZ);
    }

    private static void emitVertex(
        VertexConsumer vertices,
        PoseStack.Pose entry,
        float x,
        float y,
        float z,
        float u,
        float v,
        int color,
        int light,
        int overlay,
        float normalX,
        float normalY,
        float normalZ
    ) {
        // The packed colour becomes a three-channel vector that tints this corner. The position is
        // transformed by the pose matrix and the normal by the pose's normal matrix, so lighting
        // follows each part's rotation.
        Vec3 colorVector = Vec3.m_82501_(color);
        vertices.m_252986_(entry.m_252922_(), x, y, z)
            .m_85950_((float) colorVector.f_82479_, (float) colorVector.f_82480_, (float) colorVector.f_82481_, 1.0F)
            .m_7421_(u, v)
            .m_86008_(overlay)
            .m_85969_(light)
            .m_252939_(entry.m_252943_(), normalX, normalY, normalZ)
            .m_5752_();
    }

    /**
     * Item renderer that carries no state of its own and hands every call to the static methods.
     */
    private static class Renderer extends BlockEntityWithoutLevelRenderer {
        Renderer(BlockEntityRenderDispatcher dispatcher, EntityModelSet models) {
            super(dispatcher, models);
        }

        /**
         * Passes the display context through unchanged, so render picks the placement for each
         * context.
         */
        @Override
        public void m_108829_(ItemStack stack, ItemDisplayContext mode, PoseStack matrices, MultiBufferSource vertexConsumers, int light, int overlay) {
            RaftHookItemRenderer.render(stack, mode, matrices, vertexConsumers, light, overlay);
        }
    }
}
