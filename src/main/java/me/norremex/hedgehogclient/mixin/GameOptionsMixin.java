/*
 * Replaces option objects returned by class_315 while modules are active. With Fullbright enabled,
 * method_42473 returns a new gamma option with default 1000, a no-op change callback and the label
 * "Brightness: Fullbright". With Zoom enabled and zoomed, method_41808 returns a new fov option
 * with range 30 to 110 and default 20. A new object is built on each call, so a value set on one
 * is not seen by the next caller.
 */
package me.norremex.hedgehogclient.mixin;

import com.mojang.serialization.Codec;

import me.norremex.hedgehogclient.HedgehogClient;
import me.norremex.hedgehogclient.modules.impl.Fullbright;
import me.norremex.hedgehogclient.modules.impl.Zoom;

import net.minecraft.class_2561;
import net.minecraft.class_315;
import net.minecraft.class_7172;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_315.class)
public class GameOptionsMixin {
    @Inject(method = "method_42473", at = @At("RETURN"), cancellable = true)
    public void getGamma(CallbackInfoReturnable<class_7172<Double>> cir) {
        me.norremex.hedgehogclient.modules.Module mod = HedgehogClient.moduleManager.getModule("Fullbright");
        if (mod instanceof Fullbright fb && fb.enabled) {
            // The trailing lambda ignores value changes, so nothing written through this option is
            // passed on.
            cir.setReturnValue(new class_7172<>("options.gamma", class_7172.method_42399(), (optionText, value) -> class_2561.method_30163("Brightness: Fullbright"), class_7172.class_7177.field_37875, 1000d, v -> {}));
        }
    }

    @Inject(method = "method_41808", at = @At("RETURN"), cancellable = true)
    public void getFov(CallbackInfoReturnable<class_7172<Integer>> cir) {
        me.norremex.hedgehogclient.modules.Module mod = HedgehogClient.moduleManager.getModule("Zoom");
        if (mod instanceof Zoom zoom && zoom.enabled && zoom.zoomed) {
            cir.setReturnValue(new class_7172<>(
                    "options.fov",
                    class_7172.method_42399(),
                    (optionText, value) -> class_2561.method_30163("FOV: Zoomed in"),
                    new class_7172.class_7174(30, 110),
                    Codec.DOUBLE.xmap(
                            (Double value) -> (int)(value * 40.0 + 70.0),
                            (Integer value) -> (value - 70.0) / 40.0
                    ),
                    20,
                    v -> {}
            ));
        }
    }
}
