/*
 * Tracks whether the zoom key, GLFW Z by default, is held while the module is enabled. A press
 * sets zoomed, and any other action for that key clears it and resets zoomValue to 1. Both fields
 * are public, and nothing here changes zoomValue except that reset.
 */
package me.norremex.hedgehogclient.modules.impl;

import me.norremex.hedgehogclient.HedgehogClient;
import me.norremex.hedgehogclient.event.impl.KeyAction;
import me.norremex.hedgehogclient.event.impl.KeyEvent;
import me.norremex.hedgehogclient.modules.settings.KeybindSetting;
import me.norremex.hedgehogclient.orbit.EventHandler;

import org.lwjgl.glfw.GLFW;

public class Zoom extends me.norremex.hedgehogclient.modules.Module {
    public boolean zoomed = false;
    KeybindSetting keybindSetting = new KeybindSetting("Keybind", GLFW.GLFW_KEY_Z);
    public int zoomValue = 1;

    public Zoom() {
        super("Zoom", "Zooms in", 0, 0, false, 0, 0, null);
        addSettings(keybindSetting);
        HedgehogClient.EVENT_BUS.subscribe(this);
    }

    @EventHandler
    public void onKey(KeyEvent event) {
        if (enabled && event.key == keybindSetting.getKey()) {
            if (event.action == KeyAction.PRESS) {
               zoomed = true;
            } else {
                zoomed = false;
                zoomValue = 1;
            }
        }
    }
}
