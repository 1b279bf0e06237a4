/*
 * Toggles a free-look camera on a key press. Turning it on saves the current perspective and the
 * camera entity's yaw and pitch. While it is on, each tick forces one fixed perspective. Turning
 * it off restores the saved perspective.
 */
package me.norremex.hedgehogclient.modules.impl;

import me.norremex.hedgehogclient.HedgehogClient;
import me.norremex.hedgehogclient.event.impl.KeyAction;
import me.norremex.hedgehogclient.event.impl.KeyEvent;
import me.norremex.hedgehogclient.modules.Module;
import me.norremex.hedgehogclient.modules.settings.KeybindSetting;
import me.norremex.hedgehogclient.orbit.EventHandler;

import net.minecraft.class_1297;
import net.minecraft.class_5498;

import org.lwjgl.glfw.GLFW;

public class Freelook extends Module {

    KeybindSetting keybind = new KeybindSetting("Keybind", GLFW.GLFW_KEY_B);

    class_5498 originalPerspective = class_5498.field_26664;
    public boolean toggled = false;

    public float yaw;
    public float pitch;

    public Freelook() {
        super("Freelook", "Lets you look around you freely in third person", 0, 0, false, 0, 0, null);
        addSettings(keybind);
        HedgehogClient.EVENT_BUS.subscribe(this);
    }

    @EventHandler
    public void onKey(KeyEvent event) {
        if (event.action != KeyAction.PRESS) return;

        if (event.key == keybind.getKey()) {
            // If there is no player or camera entity, the key press only restores the saved
            // perspective.
            if (toggled || mc.field_1724 == null || mc.method_1560() == null) {
                toggled = false;
                mc.field_1690.method_31043(originalPerspective);
            } else {
                // Saving the perspective first means turning off returns to the user's own view.
                originalPerspective = mc.field_1690.method_31044();

                class_1297 cam = mc.method_1560();
                yaw = cam.method_36454();
                pitch = cam.method_36455();

                toggled = true;
            }
        }
    }

    @Override
    public void onTick() {
        if (mc.field_1724 != null && toggled) {
            // This runs every tick, so any other perspective change is overridden until the mode
            // is turned off.
            mc.field_1690.method_31043(class_5498.field_26665);
        }

        super.onTick();
    }

    public void changeRotation(double cursorDeltaX, double cursorDeltaY) {
        // A cursor move of 10 adds 2 to yaw. Pitch is not clamped here.
        yaw += (float) (cursorDeltaX * 0.2); // sens
        pitch += (float) (cursorDeltaY * 0.2);
    }
}
