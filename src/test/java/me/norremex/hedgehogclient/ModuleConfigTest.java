/*
 * Checks that modules.json round-trips every kind of module setting, and that bad entries are
 * skipped one at a time. The first test changes settings on the live modules and lets a toggle
 * trigger the save. It then builds a new ModuleManager and loads the same file into it. The second
 * test writes a file by hand with a malformed key and a mode that is not offered, then deletes it
 * to show that a missing file gives defaults. Both rely on Game.start having set the config
 * folder.
 */
package me.norremex.hedgehogclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.nio.file.Files;

import me.norremex.hedgehogclient.modules.Module;
import me.norremex.hedgehogclient.modules.ModuleManager;
import me.norremex.hedgehogclient.modules.settings.BooleanSetting;
import me.norremex.hedgehogclient.modules.settings.ColorSetting;
import me.norremex.hedgehogclient.modules.settings.KeybindSetting;
import me.norremex.hedgehogclient.modules.settings.ModeSetting;
import me.norremex.hedgehogclient.modules.settings.Setting;
import me.norremex.hedgehogclient.modules.settings.StringSetting;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ModuleConfigTest {
    @BeforeAll
    static void start() {
        Game.start();
        Game.run("tick");
    }

    /**
     * Finds a setting by name and throws NoSuchElementException when the module has none with that
     * name.
     */
    private static Setting setting(Module module, String name) {
        return module.settings.stream().filter(s -> s.getName().equals(name)).findFirst().orElseThrow();
    }

    @Test
    void aToggleSavesAndAFreshLoadRestoresEverySetting() throws Exception {
        Module fps = Game.module("FPS");
        fps.key = 70;
        fps.drag.setxPosition(120);
        fps.drag.setyPosition(40);
        fps.size.setValue(2);
        ((BooleanSetting) setting(fps, "Background")).setEnabled(true);
        ColorSetting textColor = (ColorSetting) setting(fps, "Text Color");
        // An alpha of 40 checks that the alpha channel is saved too.
        textColor.setValue(new Color(10, 20, 30, 40));
        textColor.setRainbow(true);
        ((ModeSetting) setting(Game.module("Armor HUD"), "Durability Mode")).setMode("Number");
        ((KeybindSetting) setting(Game.module("Zoom"), "Keybind")).setKey(67);
        // A setting added at run time is saved with the rest, as the file check below shows.
        Game.module("Waypoints").addSettings(new StringSetting("Label", "home"));
        // Toggling saves. FPS starts off in this fresh game, so it is on afterwards and
        // loaded.enabled must be true.
        fps.toggle();
        assertTrue(Files.readString(Game.configFile("modules.json")).contains("\"Label\": \"home\""));

        ModuleManager fresh = new ModuleManager();
        // Load fills only settings the module has, so the new manager needs the Label setting
        // registered, with an empty value, before load.
        fresh.getModule("Waypoints").addSettings(new StringSetting("Label", ""));
        fresh.load();

        Module loaded = fresh.getModule("FPS");
        assertTrue(loaded.enabled);
        assertEquals(70, loaded.key);
        assertEquals(120, loaded.drag.getxPosition());
        assertEquals(40, loaded.drag.getyPosition());
        assertEquals(2.0, loaded.size.getValue());
        assertTrue(((BooleanSetting) setting(loaded, "Background")).isEnabled());
        // Rainbow is on, so the stored colour is read without the rainbow applied.
        assertEquals(new Color(10, 20, 30, 40), ((ColorSetting) setting(loaded, "Text Color")).getValueWithoutRainbow());
        assertTrue(((ColorSetting) setting(loaded, "Text Color")).rainbow);
        assertEquals("Number", ((ModeSetting) setting(fresh.getModule("Armor HUD"), "Durability Mode")).getMode());
        assertEquals(67, ((KeybindSetting) setting(fresh.getModule("Zoom"), "Keybind")).getKey());
        assertEquals("home", ((StringSetting) setting(fresh.getModule("Waypoints"), "Label")).getValue());
    }

    @Test
    void aMalformedEntryOrAModeNoLongerOfferedSpoilsNothingElse() throws Exception {
        // This file replaces whatever an earlier test saved.
        Game.writeModules("""
                {"CPS": {"key": "not a key", "enabled": true},
                 "Ping": {"enabled": true},
                 "Armor HUD": {"enabled": true, "settings": {"Mode": "Diagonal", "Durability Mode": "Percentage"}}}""");
        ModuleManager fresh = new ModuleManager();
        fresh.load();

        assertTrue(fresh.getModule("Ping").enabled);
        // "not a key" cannot be read as a key, so CPS keeps key 0, while the Ping entry beside it
        // still loads.
        assertEquals(0, fresh.getModule("CPS").key);
        // Diagonal is not one of the offered modes, so Mode keeps Vertical. Durability Mode in the
        // same entry still becomes Percentage.
        assertEquals("Vertical", ((ModeSetting) setting(fresh.getModule("Armor HUD"), "Mode")).getMode());
        assertEquals("Percentage", ((ModeSetting) setting(fresh.getModule("Armor HUD"), "Durability Mode")).getMode());

        Files.delete(Game.configFile("modules.json"));
        ModuleManager defaults = new ModuleManager();
        defaults.load();
        // With no file, Ping is off, so its earlier enabled state came only from the file.
        assertFalse(defaults.getModule("Ping").enabled);
    }
}
