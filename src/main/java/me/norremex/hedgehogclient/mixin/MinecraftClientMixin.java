/*
 * Takes over the window title: method_24288 is cancelled at its head, and the window from
 * method_22683 gets "Hedgehog Client " followed by the string from method_1515.
 */
package me.norremex.hedgehogclient.mixin;

import net.minecraft.class_1041;
import net.minecraft.class_310;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_310.class)
public abstract class MinecraftClientMixin {

    @Shadow public abstract class_1041 method_22683();

    @Inject(method = "method_24288", at = @At("HEAD"), cancellable = true)
    public void updateTitle (CallbackInfo ci) {
        // Cancelling first means the original body never runs, so only the title set below is
        // applied.
        ci.cancel();
        this.method_22683().method_24286("Hedgehog Client " +  class_310.method_1551().method_1515());
    }
}
