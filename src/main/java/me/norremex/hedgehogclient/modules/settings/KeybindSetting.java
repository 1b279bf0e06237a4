package me.norremex.hedgehogclient.modules.settings;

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
        if (key == 32) return "SPACE";
        if (key > 32 && key <= 96) return String.valueOf((char) key);
        if (key >= 290 && key <= 314) return "F" + (key - 289);
        if (key >= 320 && key <= 329) return "NUMPAD " + (key - 320);

        switch (key) {
            case 161: return "WORLD 1";
            case 162: return "WORLD 2";
            case 256: return "ESCAPE";
            case 257: return "ENTER";
            case 258: return "TAB";
            case 259: return "BACKSPACE";
            case 260: return "INSERT";
            case 261: return "DELETE";
            case 262: return "RIGHT";
            case 263: return "LEFT";
            case 264: return "DOWN";
            case 265: return "UP";
            case 266: return "PAGE UP";
            case 267: return "PAGE DOWN";
            case 268: return "HOME";
            case 269: return "END";
            case 280: return "CAPS LOCK";
            case 281: return "SCROLL LOCK";
            case 282: return "NUM LOCK";
            case 283: return "PRINT SCREEN";
            case 284: return "PAUSE";
            case 330: return "NUMPAD .";
            case 331: return "NUMPAD /";
            case 332: return "NUMPAD *";
            case 333: return "NUMPAD -";
            case 334: return "NUMPAD +";
            case 335: return "NUMPAD ENTER";
            case 336: return "NUMPAD =";
            case 340: return "LSHIFT";
            case 341: return "LCONTROL";
            case 342: return "LALT";
            case 343: return "LSUPER";
            case 344: return "RSHIFT";
            case 345: return "RCONTROL";
            case 346: return "RALT";
            case 347: return "RSUPER";
            case 348: return "MENU";
            default: return "KEY " + key;
        }
    }
}
