/*
 * Adds a hook that runs at the start of method_7313 on class_1657 and tests whether the instance
 * is a class_742.
 */
package me.norremex.hedgehogclient.mixin;

import net.minecraft.class_1657;
import net.minecraft.class_742;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1657.class)
public class PlayerEntityMixin {
    /**
     * HEAD placement runs the hook before the target method's own code, and because it never
     * cancels, the method then proceeds as usual.
     */
    @Inject(method = "method_7313", at = @At("HEAD"))
    private void updateCapeAngles(CallbackInfo info) {
        // Casting through Object is needed because the compiler sees this as PlayerEntityMixin,
        // which it would otherwise reject as unrelated to class_742.
        if ((Object)this instanceof class_742 abstractClientPlayerEntity) {}
    }
}
