/*
 * Replaces the candidate list that getPossibleEntries builds when the stack is a hook, and leaves
 * every other item to the original method. For a hook, each registry enchantment whose id matches
 * one of four fixed ids is kept only if the treasure rule and method_25950 allow it.
 * getEntryForPower then turns it into a level entry for the given power, and enchantments with no
 * matching level are dropped.
 */
package com.obnevio.rafthook.mixin;

import com.obnevio.rafthook.RaftHookMod;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.class_1799;
import net.minecraft.class_1887;
import net.minecraft.class_1889;
import net.minecraft.class_1890;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1890.class)
public class HookEnchantmentHelperMixin {
    /**
     * These four ids are the only ones isAllowedHookEnchantmentId accepts, compared by equals on
     * the full namespaced id.
     */
    private static final class_2960 EFFICIENCY = new class_2960("minecraft", "efficiency");
    private static final class_2960 UNBREAKING = new class_2960("minecraft", "unbreaking");
    private static final class_2960 MENDING = new class_2960("minecraft", "mending");
    private static final class_2960 VANISHING_CURSE = new class_2960("minecraft", "vanishing_curse");

    @Inject(
            method = "getPossibleEntries",
            at = @At("HEAD"),
            cancellable = true
    )
    private static void rafthook$getHookTableEnchantments(
            int power,
            class_1799 stack,
            boolean treasureAllowed,
            CallbackInfoReturnable<List<class_1889>> cir
    ) {
        // Non-hook stacks return without setting a value, so the original method runs unchanged
        // for them.
        if (!RaftHookMod.isHook(stack)) {
            return;
        }

        // Hooks only ever roll from the fixed set of allowed enchantments
        List<class_1889> entries = class_7923.field_41176.method_10220()
                .filter(enchantment -> isAllowedHookEnchantmentId(class_7923.field_41176.method_10221(enchantment)))
                .filter(enchantment -> (treasureAllowed || !enchantment.method_8193()) && enchantment.method_25950())
                .map(enchantment -> getEntryForPower(enchantment, power))
                .filter(entry -> entry != null)
                .collect(Collectors.toCollection(ArrayList::new));

        // Setting a return value in a cancellable HEAD inject cancels the original method. The
        // list can be empty when no allowed enchantment has a level matching the power.
        cir.setReturnValue(entries);
    }

    private static boolean isAllowedHookEnchantmentId(class_2960 id) {
        return EFFICIENCY.equals(id)
                || UNBREAKING.equals(id)
                || MENDING.equals(id)
                || VANISHING_CURSE.equals(id);
    }

    // Highest level whose power range contains the given power, or null if none does
    private static class_1889 getEntryForPower(class_1887 enchantment, int power) {
        // The loop counts down and both bounds are inclusive, so the first match is the highest
        // level. For example, if power falls in the ranges of levels 2 and 3, level 3 is returned.
        for (int level = enchantment.method_8183(); level >= enchantment.method_8187(); level--) {
            if (power >= enchantment.method_8182(level) && power <= enchantment.method_20742(level)) {
                return new class_1889(enchantment, level);
            }
        }

        return null;
    }
}
