/*
 * Checks two setting rules without starting the game. A NumberSetting clamps a value to its bounds
 * and rounds it to the nearest step, and a KeybindSetting turns a GLFW key code into a short
 * readable name.
 */
package me.norremex.hedgehogclient;

import static org.junit.jupiter.api.Assertions.assertEquals;

import me.norremex.hedgehogclient.modules.settings.KeybindSetting;
import me.norremex.hedgehogclient.modules.settings.NumberSetting;

import org.junit.jupiter.api.Test;

class SettingsRulesTest {
    @Test
    void numberSettingsStayInRangeAndOnTheirSteps() {
        NumberSetting size = new NumberSetting("Size", 0.01, 5, 0.01, 1);
        size.setValue(9);
        assertEquals(5.0, size.getValue());
        size.setValue(-3);
        assertEquals(0.01, size.getValue());
        // 2.537 lies between the 0.01 steps 2.53 and 2.54 and is nearer 2.54.
        size.setValue(2.537);
        assertEquals(2.54, size.getValue());
        NumberSetting intensity = new NumberSetting("Intensity", 1, 10, 0.5, 3);
        // 4.8 lies between the 0.5 steps 4.5 and 5.0 and is nearer 5.0.
        intensity.setValue(4.8);
        assertEquals(5.0, intensity.getValue());
    }

    @Test
    void keybindsShowReadableKeyNames() {
        KeybindSetting key = new KeybindSetting("Keybind", 90);
        assertEquals("Z", key.getStringKey());
        // 344 is GLFW's right shift and 292 is its F3.
        key.setKey(344);
        assertEquals("RSHIFT", key.getStringKey());
        key.setKey(292);
        assertEquals("F3", key.getStringKey());
    }
}
