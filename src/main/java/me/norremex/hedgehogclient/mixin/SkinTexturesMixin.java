/*
 * Mixin that injects at the head of comp_1627 on class_8685 and, when a cloak cosmetic is
 * selected, ends the method early with a class_12081 built from that cosmetic's texture. The
 * method runs normally in three cases: nothing is selected, the instance is not the one reached
 * through class_310.method_1551().field_1724.method_52814(), or the selected cosmetic's type is
 * not CLOAK.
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
public class SkinTexturesMixin {

    @Inject(method = "comp_1627", at = @At("HEAD"), cancellable = true)
    public void capeTexture(CallbackInfoReturnable<class_12079.class_12081> cir) {
        if (HedgehogClient.cosmeticManager.selectedCloak == null) return;
        if ((Object) this != class_310.method_1551().field_1724.method_52814()) return;
        if (HedgehogClient.cosmeticManager.selectedCloak.type != CosmeticType.CLOAK) return;

        // Both overrides read selectedCloak on every call instead of capturing it, so a later
        // change of selection shows through this object.
        class_12079.class_12081 cape = new class_12079.class_12081() {
            @Override
            public class_2960 comp_3626() {
                return HedgehogClient.cosmeticManager.selectedCloak.texture;
            }
            @Override
            public class_2960 comp_3627() {
                return HedgehogClient.cosmeticManager.selectedCloak.texture;
            }
        };

        cir.setReturnValue(cape);
    }
}
