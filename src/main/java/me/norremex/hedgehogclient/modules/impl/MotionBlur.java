/*
 * Holds a single static class_6367 buffer plus an intensity setting, exposed through
 * getPreviousFrame and getStrength. The buffer is created lazily on a tick once method_22683 is
 * non-null, resized when its field_1482 or field_1481 no longer match that window's values, and
 * dropped by destroy; because all of this state is static, every instance shares it.
 */
package me.norremex.hedgehogclient.modules.impl;

import me.norremex.hedgehogclient.modules.settings.NumberSetting;

import net.minecraft.class_310;
import net.minecraft.class_6367;

public class MotionBlur extends me.norremex.hedgehogclient.modules.Module {
    /**
     * Static, so all instances register and share the same setting object.
     */
    public static NumberSetting intensity = new NumberSetting("Intensity", 1.0, 10.0, 0.5, 3.0);

    public static class_6367 history;
    /**
     * Cleared by destroy or setInitialized(false); the next onTick then calls init again.
     */
    private static boolean initialized = false;

    public MotionBlur() {
        super("Motion Blur", "Blurs the screen when you move your camera", 0, 0, false, 0, 0, null);
        this.addSettings(intensity);
    }

    public static void init() {
        // Any previous buffer is handed to method_1238 before being replaced by the new one.
        if (history != null)
            history.method_1238();

        history = new class_6367("Motion Blur", class_310.method_1551().method_22683().method_4489(), class_310
                .method_1551().method_22683().method_4506(), true);

        initialized = true;
    }

    @Override
    public void onTick() {
        // init reads method_22683 without a check, so this null test is what guards the lazy first
        // call.
        if (initialized == false && class_310.method_1551().method_22683() != null)
            init();
        super.onTick();
    }

    public static void resize() {
        if(history == null) {
            init();
        } else {
            int width = class_310.method_1551().method_22683().method_4489();
            int height = class_310.method_1551().method_22683().method_4506();
            // Only a size mismatch triggers method_1234; equal sizes leave the buffer and the flag
            // untouched.
            if((history.field_1482 != width || history.field_1481 != height)) {
                history.method_1234(width, height);
                initialized = true;
            }
        }
    }

    public static void destroy() {
        if (history != null) {
            history.method_1238();
            history = null;
        }

        initialized = false;
    }

    public static class_6367 getPreviousFrame() {
        return history;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void setInitialized(boolean value) {
        initialized = value;
    }
    
    public static float getStrength() { return intensity.getValueFloat(); }
}
