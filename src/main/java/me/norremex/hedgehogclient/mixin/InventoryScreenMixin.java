/*
 * At the end of each method_25394 call on class_490, after the screen's own drawing, draws the
 * texture hedgehogclient:textures/gui/widget/inventory_watermark.png at the top-left corner (0,
 * 0). The drawn size of 142 by 22 equals the declared texture size, so the image is shown at 1:1
 * with no scaling.
 */
package me.norremex.hedgehogclient.mixin;

import net.minecraft.class_10799;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_490;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_490.class)
public class InventoryScreenMixin {

    @Inject(method = "method_25394", at = @At("TAIL"))
    public void render(class_332 context, int mouseX, int mouseY, float delta, CallbackInfo ci) {
        context.method_25290(class_10799.field_56883,
                class_2960.method_60655("hedgehogclient", "textures/gui/widget/inventory_watermark.png"), 0, 0, 0.0f, 0.0f, 142, 22, 142, 22);
    }
}
