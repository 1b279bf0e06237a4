/*
 * Makes the local player's skin record report the selected cosmetic cloak's texture as its cape.
 */
package me.norremex.hedgehogclient.mixin;

import me.norremex.hedgehogclient.HedgehogClient;
import me.norremex.hedgehogclient.cosmetic.CosmeticType;

import net.minecraft.class_12079;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_8685;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_8685.class)
public class PlayerSkinMixin {

    /**
     * Runs at HEAD and cancels only when a cloak-type cosmetic is selected and this record is the
     * very instance the local player reports; otherwise the normal getter runs.
     */
    @Inject(method = "comp_1627", at = @At("HEAD"), cancellable = true)
    public void capeTexture(CallbackInfoReturnable<class_12079.class_12081> cir) {
        if (HedgehogClient.cosmeticManager.selectedCloak != null && (Object) this == class_310.method_1551().field_1724.method_52814() && HedgehogClient.cosmeticManager.selectedCloak.type == CosmeticType.CLOAK)
            cir.setReturnValue(new class_12079.class_12081() {
                @Override
                public class_2960 comp_3626() {
                    return HedgehogClient.cosmeticManager.selectedCloak.texture;
                }

                @Override
                public class_2960 comp_3627() {
                    return HedgehogClient.cosmeticManager.selectedCloak.texture;
                }
            });

    }

}
