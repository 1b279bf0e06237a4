/*
 * Draws a motion-blur post-processing shader after each world render. Once init registers the
 * singleton with the post-world-render event, each frame looks up the "Motion Blur" module and, if
 * it is enabled with a positive intensity, sets the shader's BlendFactor uniform and renders the
 * effect.
 */
package me.norremex.hedgehogclient.utils;

import me.norremex.hedgehogclient.HedgehogClient;
import me.norremex.hedgehogclient.modules.impl.MotionBlur;

import net.minecraft.class_2960;
import net.minecraft.class_4184;

import org.ladysnake.satin.api.event.PostWorldRenderCallback;
import org.ladysnake.satin.api.managed.ManagedShaderEffect;
import org.ladysnake.satin.api.managed.ShaderEffectManager;
import org.ladysnake.satin.api.managed.uniform.Uniform1f;

public class MotionBlurRenderer implements PostWorldRenderCallback {
    public static final MotionBlurRenderer INSTANCE = new MotionBlurRenderer();

    private final ManagedShaderEffect motionBlur = ShaderEffectManager.getInstance()
        .manage(class_2960.method_60655("hedgehogclient", "shaders/post/motion_blur.json"));

    private final Uniform1f blendFactor = motionBlur.findUniform1f("BlendFactor");

    public void init() {
        PostWorldRenderCallback.EVENT.register(this);
    }

    @Override
    public void onWorldRendered(class_4184 camera, float tickDelta) {
        // The module is looked up by name on every frame; a null result skips the effect.
        MotionBlur motionblur = (MotionBlur)HedgehogClient.moduleManager.getModule("Motion Blur");
        if (motionblur != null && motionblur.enabled) {
            // Blend strength is a tenth of the intensity setting
            double intensity = motionblur.intensity.getValue()/10;
            // Zero or negative intensity returns before the uniform is set, so nothing is drawn; a
            // setting of 5 gives 0.5.
            if (intensity <= 0) {
                return;
            }
            blendFactor.set(motionblur.intensity.getValueFloat()/10);

            motionBlur.render(tickDelta);
        }
    }
}
