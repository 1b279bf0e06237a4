/*
 * Changes the hurt tilt drawn by method_3198 through the Hurtcam module, with three hooks in the
 * same method. The HEAD injection cancels the whole method when disableHurtCam is on. The rotation
 * argument is scaled by hurtcamIntensity. The float from class_1309.method_48157 is forced to 0
 * when oldCam is on. If getModule returns null or the module is disabled, each hook leaves the
 * game's behaviour as it was.
 */
package me.norremex.hedgehogclient.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import me.norremex.hedgehogclient.HedgehogClient;
import me.norremex.hedgehogclient.modules.impl.Hurtcam;

import net.minecraft.class_1309;
import net.minecraft.class_4587;
import net.minecraft.class_757;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_757.class)
public class GameRendererMixin {

    @Inject(method = "method_3198", at = @At("HEAD"), cancellable = true)
    public void tiltViewWhenHurt(class_4587 matrices, float tickDelta, CallbackInfo ci) {
        Hurtcam m = (Hurtcam) HedgehogClient.moduleManager.getModule("Hurtcam");
        if (m != null && m.enabled && m.disableHurtCam.isEnabled()) ci.cancel();
    }

    @ModifyArg(method = "method_3198", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_7833;rotationDegrees(F)Lorg/joml/Quaternionf;"))
    public float changeHurtIntensity(float value) {
        Hurtcam m = (Hurtcam) HedgehogClient.moduleManager.getModule("Hurtcam");
        // The angle passed to rotationDegrees is multiplied by the intensity. For example, 0.5
        // halves the tilt and 0 removes it.
        if (m != null && m.enabled) return value * m.hurtcamIntensity.getValueFloat();
        return value;
    }

    @WrapOperation(method = "method_3198", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1309;method_48157()F"))
    public float oldHurt(class_1309 entity, Operation<Float> original) {
        Hurtcam m = (Hurtcam) HedgehogClient.moduleManager.getModule("Hurtcam");
        // Returning 0 skips the original method_48157 call completely, rather than adjusting its
        // result.
        if (m != null && m.enabled && m.oldCam.isEnabled()) return 0f;
        return original.call(entity);
    }
}
