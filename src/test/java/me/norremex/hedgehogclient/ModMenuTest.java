/*
 * Tests the mod menu's left and right clicks on one shared game. Before each test the menu is
 * opened afresh: join singleplayer, press Right Shift, click MODS. Each test thus starts on the
 * Mod Menu whatever screen the last one left. Saved state is read straight from modules.json to
 * show that a toggle is written out.
 */
package me.norremex.hedgehogclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonParser;

import java.nio.file.Files;

import net.minecraft.client.main.Main;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ModMenuTest {
    @BeforeAll
    static void start() {
        Game.start();
        Game.run("tick");
    }

    @BeforeEach
    void openMenu() {
        Game.run("join singleplayer", "key 344 press", "tick", "key 344 release");
        Game.click(0, 320, 182); // MODS
    }

    @Test
    void leftClickTogglesModuleAndSavesIt() throws Exception {
        Game.click(0, 380, 112); // FPS: fourth in the first row
        assertTrue(Game.module("FPS").enabled);
        // A left click saves at once, so the file already holds the new state.
        assertTrue(savedEnabled("FPS"));

        Game.click(0, 380, 112);
        assertFalse(Game.module("FPS").enabled);
        assertFalse(savedEnabled("FPS"));
    }

    @Test
    void rightClickOpensSettingsOnlyForModuleWithSettings() {
        // Stores the state first, so the check below shows that a right click does not toggle.
        boolean fps = Game.module("FPS").enabled;
        assertTrue(Game.click(1, 380, 112).contains("screen \"FPS Settings\" (SettingsScreen)")); // FPS
        assertEquals(fps, Game.module("FPS").enabled);
        // Key 256 goes back from the settings screen to the Mod Menu.
        assertTrue(Game.key(256).contains("screen \"Mod Menu\""));

        // Fullbright has no settings, so the click prints no screen line, the open screen keeps
        // the "Mod Menu" title, and the module is not toggled.
        assertFalse(Game.click(1, 180, 135).contains("screen")); // Fullbright: first in the second row
        assertEquals("Mod Menu", Main.client().field_1755.method_25440().getString());
        assertFalse(Game.module("Fullbright").enabled);
    }

    /**
     * Throws if modules.json or the module's entry is missing, which fails the test.
     */
    private static boolean savedEnabled(String module) throws Exception {
        return JsonParser.parseString(Files.readString(Game.configFile("modules.json"))).getAsJsonObject()
                .getAsJsonObject(module).get("enabled").getAsBoolean();
    }
}
