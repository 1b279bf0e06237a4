package me.norremex.hedgehogclient.mixin;

import com.mojang.blaze3d.buffers.GpuBufferSlice;

import me.norremex.hedgehogclient.HedgehogClient;
import me.norremex.hedgehogclient.modules.impl.MotionBlur;

import net.minecraft.class_11658;
import net.minecraft.class_3695;
import net.minecraft.class_4604;
import net.minecraft.class_761;
import net.minecraft.class_9779;
import net.minecraft.class_9909;

import org.joml.Matrix4f;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_761.class)
public class WorldRendererMixin {

    /**
     * Runs at the start of every method_62202 call, before the world is drawn.
     */
    @Inject(method = "method_62202", at = @At("HEAD"))
    public void renderMain(class_9909 frameGraphBuilder, class_4604 frustum, Matrix4f posMatrix, GpuBufferSlice fogBuffer, boolean renderBlockOutline, class_11658 state, class_9779 tickCounter, class_3695 profiler, CallbackInfo ci) {
        // The lookup is case-insensitive, but it still has to match a registered module name. A
        // null result would make the enabled read throw.
        MotionBlur mb = (MotionBlur) HedgehogClient.moduleManager.getModule("Motion Blur");
        if (mb.enabled) {
            // Only advanced while Motion Blur is enabled. resize() creates the history when the
            // module was turned on after its last tick, and follows the window's size.
            MotionBlur.resize();
            MotionBlur.history.method_1237();
        }
    }

}
