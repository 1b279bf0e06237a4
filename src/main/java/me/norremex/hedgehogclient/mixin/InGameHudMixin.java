/*
 * After each method_1753 call on class_329 returns, passes the same draw context to
 * moduleManager.onRender, so module overlays are drawn after, and therefore over, the game's own
 * HUD.
 */
package me.norremex.hedgehogclient.mixin;

import me.norremex.hedgehogclient.HedgehogClient;

import net.minecraft.class_329;
import net.minecraft.class_332;
import net.minecraft.class_9779;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_329.class)
public class InGameHudMixin {
    @Inject(method = "method_1753", at = @At("RETURN"), cancellable = true)
    public void renderHud(class_332 context, class_9779 tickCounter, CallbackInfo ci) {
        HedgehogClient.moduleManager.onRender(context);
    }
}
