/*
 * While the Freelook module is enabled and toggled, replaces the camera's rotation with the
 * module's yaw and pitch inside method_19321, just before its call to method_19324. When getModule
 * returns something that is not a Freelook, or either flag is off, nothing is changed and the
 * game's own rotation stands.
 */
package me.norremex.hedgehogclient.mixin;

import me.norremex.hedgehogclient.HedgehogClient;
import me.norremex.hedgehogclient.modules.impl.Freelook;

import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_4184;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_4184.class)
public abstract class CameraMixin {
    @Shadow private float field_18717;
    @Shadow private float field_18718;
    @Shadow protected abstract void method_19325(float yaw, float pitch);

    @Inject(method = "method_19321", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_4184;method_19324(FFF)V"))
    public void update(class_1937 area, class_1297 focusedEntity, boolean thirdPerson, boolean inverseView, float tickProgress, CallbackInfo ci) {

        if (HedgehogClient.moduleManager.getModule("Freelook") instanceof Freelook fr && fr.enabled && fr.toggled) {
            this.method_19325(fr.yaw, fr.pitch);
        }
    }
}
