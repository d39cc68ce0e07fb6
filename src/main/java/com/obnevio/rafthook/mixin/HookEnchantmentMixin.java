/*
 * Overrides isAcceptableItem for hook stacks so that its answer comes only from
 * HookItem.isAllowedHookEnchantment, and other stacks fall through to the original check.
 */
package com.obnevio.rafthook.mixin;

import com.obnevio.rafthook.HookItem;
import com.obnevio.rafthook.RaftHookMod;

import net.minecraft.class_1799;
import net.minecraft.class_1887;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1887.class)
public class HookEnchantmentMixin {
    @Inject(
            method = "isAcceptableItem",
            at = @At("HEAD"),
            cancellable = true
    )
    private void rafthook$restrictHookEnchantments(class_1799 stack, CallbackInfoReturnable<Boolean> cir) {
        if (RaftHookMod.isHook(stack)) {
            // The cast through Object lets the mixin refer to the enchantment instance it is
            // merged into, and setting the value skips the original check.
            cir.setReturnValue(HookItem.isAllowedHookEnchantment((class_1887) (Object) this));
        }
    }
}
