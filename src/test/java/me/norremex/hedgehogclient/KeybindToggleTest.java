/*
 * Sets the FPS module's key to 70 and checks that a press toggles the module while a release
 * leaves it alone, so a second full press and release turns it back off.
 */
package me.norremex.hedgehogclient;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import me.norremex.hedgehogclient.modules.Module;

import org.junit.jupiter.api.Test;

class KeybindToggleTest {
    @Test
    void aModulesKeyTogglesItOnPressOnly() {
        Game.start();
        Module fps = Game.module("FPS");
        fps.key = 70;

        Game.run("key 70 press");
        assertTrue(fps.enabled);
        Game.run("key 70 release");
        assertTrue(fps.enabled);
        Game.key(70);
        assertFalse(fps.enabled);
    }
}
