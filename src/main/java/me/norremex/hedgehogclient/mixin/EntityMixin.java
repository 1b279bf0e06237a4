/*
 * While Freelook is enabled and toggled, catches method_5872 on the entity whose UUID field
 * matches the client player's method_5667(). It hands the two cursor deltas to
 * Freelook.changeRotation and cancels the original, so that entity's own look direction stays
 * fixed. Other entities, and every entity while Freelook is off, run the original unchanged.
 */
package me.norremex.hedgehogclient.mixin;

import java.util.UUID;

import me.norremex.hedgehogclient.HedgehogClient;
import me.norremex.hedgehogclient.modules.impl.Freelook;

import net.minecraft.class_1297;
import net.minecraft.class_310;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1297.class)
public class EntityMixin {
    @Shadow protected UUID field_6021;

    @Inject(method = "method_5872", at = @At("HEAD"), cancellable = true)
    public void changeLookDirection(double cursorDeltaX, double cursorDeltaY, CallbackInfo ci) {
        if (HedgehogClient.moduleManager.getModule("Freelook") instanceof Freelook fr && fr.enabled && fr.toggled && this.field_6021 == class_310.method_1551().field_1724.method_5667()) {
            fr.changeRotation(cursorDeltaX, cursorDeltaY);
            ci.cancel();
        }
    }
}
