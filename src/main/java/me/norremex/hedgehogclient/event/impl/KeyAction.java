/*
 * get maps GLFW_RELEASE to RELEASE and every other code, including GLFW_REPEAT, to PRESS.
 */
package me.norremex.hedgehogclient.event.impl;

import org.lwjgl.glfw.GLFW;

public enum KeyAction {
    PRESS, RELEASE;

    public static KeyAction get(int action) {
        if (action == GLFW.GLFW_RELEASE) return RELEASE;
        return PRESS;
    }
}
