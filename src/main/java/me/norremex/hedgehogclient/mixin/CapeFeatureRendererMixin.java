/*
 * Swaps the cape model used by class_972 between a standard class_9950 and a PhysicalCapeModel,
 * following HedgehogClient.cosmeticManager.cloakPhysics. Both models are built once at the end of
 * the constructor, and the final field field_53206 is pointed at one of them. At the head of every
 * method_4177 call the flag is checked again, and the field is reassigned only when the flag and
 * hasPhysics disagree. As a result, changing the setting takes effect on the next render without
 * rebuilding either model.
 */
package me.norremex.hedgehogclient.mixin;

import me.norremex.hedgehogclient.HedgehogClient;
import me.norremex.hedgehogclient.utils.cape.CapeModelLayers;
import me.norremex.hedgehogclient.utils.cape.PhysicalCapeModel;

import net.minecraft.class_10055;
import net.minecraft.class_10201;
import net.minecraft.class_11659;
import net.minecraft.class_3883;
import net.minecraft.class_4587;
import net.minecraft.class_5599;
import net.minecraft.class_5602;
import net.minecraft.class_572;
import net.minecraft.class_591;
import net.minecraft.class_972;
import net.minecraft.class_9950;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_972.class)
public abstract class CapeFeatureRendererMixin {

    @Shadow @Mutable @Final private class_572<class_10055> field_53206;

    private class_9950 normal;
    private class_9950 physic;
    /**
     * Must always say which of normal or physic is currently in field_53206, since render decides
     * whether to swap by comparing it with the setting.
     */
    private boolean hasPhysics = false;

    @Inject(method = "<init>", at = @At("TAIL"))
    private void hedgehog$replaceModel(class_3883<class_10055, class_591> context, class_5599 modelLoader, class_10201 equipmentModelLoader, CallbackInfo ci) {
        // Initialize the two models
        normal = new class_9950(modelLoader.method_32072(class_5602.field_52980));
        physic = new PhysicalCapeModel(modelLoader.method_32072(CapeModelLayers.PHYSICAL_CAPE));

        if (HedgehogClient.cosmeticManager.cloakPhysics) {
            this.field_53206 = physic;
            this.hasPhysics = true;
        } else {
            this.field_53206 = normal;
            this.hasPhysics = false;
        }
    }

    @Inject(method = "method_4177", at = @At("HEAD"))
    public void render(class_4587 matrixStack, class_11659 orderedRenderCommandQueue, int light, class_10055 playerEntityRenderState, float limbSwing, float limbSwingAmount, CallbackInfo ci) {
        // Swapping at HEAD means the render that follows already uses the model that matches the
        // current setting.
        if (this.hasPhysics) { // Currently using Physic
            if (!HedgehogClient.cosmeticManager.cloakPhysics) {
                this.field_53206 = normal;
                this.hasPhysics = false;
            }
        } else { // Currently using Normal
            if (HedgehogClient.cosmeticManager.cloakPhysics) {
                this.field_53206 = physic;
                this.hasPhysics = true;
            }
        }
    }
}
