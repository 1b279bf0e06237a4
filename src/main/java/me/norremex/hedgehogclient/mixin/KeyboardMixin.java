/*
 * At the start of each method_1466 call, posts a KeyEvent to HedgehogClient.EVENT_BUS built from
 * the input's comp_4795 and comp_4797 and from the action mapped through KeyAction.get. The game's
 * own key handling then runs unchanged. Inputs whose comp_4795 is -1 are not posted.
 */
package me.norremex.hedgehogclient.mixin;

import me.norremex.hedgehogclient.HedgehogClient;
import me.norremex.hedgehogclient.event.impl.KeyAction;
import me.norremex.hedgehogclient.event.impl.KeyEvent;

import net.minecraft.class_11908;
import net.minecraft.class_309;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_309.class)
public class KeyboardMixin {
    @Inject(method = "method_1466", at = @At("HEAD"))
    public void onKey(long window, int action, class_11908 input, CallbackInfo ci) {
        if (input.comp_4795() != -1) {
            HedgehogClient.EVENT_BUS.post(KeyEvent.get(
                    input.comp_4795(),
                    input.comp_4797(),
                    KeyAction.get(action)
            ));
        }
    }
}
