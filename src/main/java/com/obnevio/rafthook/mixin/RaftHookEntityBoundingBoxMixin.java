/*
 * Mixin into Entity that replaces the box returned by getBoundingBox for RaftHookEntity instances
 * when isAtWater holds. Every other entity gets its box back unchanged.
 */
package com.obnevio.rafthook.mixin;

import com.obnevio.rafthook.RaftHookEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Entity.class)
public class RaftHookEntityBoundingBoxMixin {
    /**
     * This amount is subtracted from the second AABB coordinate, so a box whose f_82289_ is 64.0
     * is returned with 63.8.
     */
    private static final double WATER_COLLIDER_EXTENSION = 0.2D;

    /**
     * Injecting at RETURN lets the computed box be read and replaced, and setReturnValue requires
     * the callback to be cancellable.
     */
    @Inject(method = "getBoundingBox", at = @At("RETURN"), cancellable = true)
    private void rafthook$extendHookWaterCollider(CallbackInfoReturnable<AABB> cir) {
        Entity entity = (Entity) (Object) this;

        // The type test comes first, so the world lookups in isAtWater run only for hooks.
        if (!(entity instanceof RaftHookEntity) || !isAtWater(entity)) {
            return;
        }

        // Stretch the hook's box downward so it keeps touching the water surface
        AABB original = cir.getReturnValue();
        // A new AABB is built with only the second coordinate changed, so the original box object
        // is not modified.
        cir.setReturnValue(new AABB(
                original.f_82288_,
                original.f_82289_ - WATER_COLLIDER_EXTENSION,
                original.f_82290_,
                original.f_82291_,
                original.f_82292_,
                original.f_82293_
        ));
    }

    private boolean isAtWater(Entity entity) {
        BlockPos centerWaterPos = BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
        // The second position samples 0.65 lower, so a y of 64.3 becomes 63.65.
        BlockPos lowerWaterPos = BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_() - 0.65D, entity.m_20189_());
        // Short-circuits: fluid lookups run only when m_20069_ is false, and the lower position is
        // checked only if the centre one fails the f_13131_ tag.
        return entity.m_20069_()
                || entity.m_9236_().m_6425_(centerWaterPos).m_205070_(FluidTags.f_13131_)
                || entity.m_9236_().m_6425_(lowerWaterPos).m_205070_(FluidTags.f_13131_);
    }
}
