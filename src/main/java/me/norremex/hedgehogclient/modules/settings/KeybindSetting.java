package me.norremex.hedgehogclient.modules.settings;

import org.lwjgl.glfw.GLFW;

/**
 * Holds a GLFW key code. Names are worked out from the code alone, so no GLFW call is needed.
 */
public class KeybindSetting extends Setting {
    private int key;

    public KeybindSetting(String name, int key) {
        super(name);
        this.key = key;
    }

    public int getKey() {
        return key;
    }

    public void setKey(int key) {
        this.key = key;
    }

    /**
     * Printable keys (32..96) give their character, for example "B" or "7". A negative code gives
     * "NONE" and a code with no name gives "KEY " followed by the code.
     */
    public String getStringKey() {
        if (key < 0) return "NONE";
        if (key == GLFW.GLFW_KEY_SPACE) return "SPACE";
        if (key > GLFW.GLFW_KEY_SPACE && key <= GLFW.GLFW_KEY_GRAVE_ACCENT) return String.valueOf((char) key);
        if (key >= GLFW.GLFW_KEY_F1 && key <= GLFW.GLFW_KEY_F25) return "F" + (key - GLFW.GLFW_KEY_F1 + 1);
        if (key >= GLFW.GLFW_KEY_KP_0 && key <= GLFW.GLFW_KEY_KP_9) return "NUMPAD " + (key - GLFW.GLFW_KEY_KP_0);

        switch (key) {
            case GLFW.GLFW_KEY_WORLD_1: return "WORLD 1";
            case GLFW.GLFW_KEY_WORLD_2: return "WORLD 2";
            case GLFW.GLFW_KEY_ESCAPE: return "ESCAPE";
            case GLFW.GLFW_KEY_ENTER: return "ENTER";
            case GLFW.GLFW_KEY_TAB: return "TAB";
            case GLFW.GLFW_KEY_BACKSPACE: return "BACKSPACE";
            case GLFW.GLFW_KEY_INSERT: return "INSERT";
            case GLFW.GLFW_KEY_DELETE: return "DELETE";
            case GLFW.GLFW_KEY_RIGHT: return "RIGHT";
            case GLFW.GLFW_KEY_LEFT: return "LEFT";
            case GLFW.GLFW_KEY_DOWN: return "DOWN";
            case GLFW.GLFW_KEY_UP: return "UP";
            case GLFW.GLFW_KEY_PAGE_UP: return "PAGE UP";
            case GLFW.GLFW_KEY_PAGE_DOWN: return "PAGE DOWN";
            case GLFW.GLFW_KEY_HOME: return "HOME";
            case GLFW.GLFW_KEY_END: return "END";
            case GLFW.GLFW_KEY_CAPS_LOCK: return "CAPS LOCK";
            case GLFW.GLFW_KEY_SCROLL_LOCK: return "SCROLL LOCK";
            case GLFW.GLFW_KEY_NUM_LOCK: return "NUM LOCK";
            case GLFW.GLFW_KEY_PRINT_SCREEN: return "PRINT SCREEN";
            case GLFW.GLFW_KEY_PAUSE: return "PAUSE";
            case GLFW.GLFW_KEY_KP_DECIMAL: return "NUMPAD .";
            case GLFW.GLFW_KEY_KP_DIVIDE: return "NUMPAD /";
            case GLFW.GLFW_KEY_KP_MULTIPLY: return "NUMPAD *";
            case GLFW.GLFW_KEY_KP_SUBTRACT: return "NUMPAD -";
            case GLFW.GLFW_KEY_KP_ADD: return "NUMPAD +";
            case GLFW.GLFW_KEY_KP_ENTER: return "NUMPAD ENTER";
            case GLFW.GLFW_KEY_KP_EQUAL: return "NUMPAD =";
            case GLFW.GLFW_KEY_LEFT_SHIFT: return "LSHIFT";
            case GLFW.GLFW_KEY_LEFT_CONTROL: return "LCONTROL";
            case GLFW.GLFW_KEY_LEFT_ALT: return "LALT";
            case GLFW.GLFW_KEY_LEFT_SUPER: return "LSUPER";
            case GLFW.GLFW_KEY_RIGHT_SHIFT: return "RSHIFT";
            case GLFW.GLFW_KEY_RIGHT_CONTROL: return "RCONTROL";
            case GLFW.GLFW_KEY_RIGHT_ALT: return "RALT";
            case GLFW.GLFW_KEY_RIGHT_SUPER: return "RSUPER";
            case GLFW.GLFW_KEY_MENU: return "MENU";
            default: return "KEY " + key;
        }
    }
}
