/*
 * Drives the CPS and Zoom settings panels inside the running game with scripted clicks, drags,
 * wheel turns and key presses at fixed screen coordinates. It then reads the setting objects to
 * see what each input changed. Every test reopens its panel through open, which first closes
 * whatever screen is up. Each test also reads a setting before acting or sets it first, so no test
 * assumes the values another test left. All coordinates follow the row layout in the class
 * comment, so moving a row, changing the 13 px pitch or resizing the panel means recomputing them.
 */
package me.norremex.hedgehogclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;

import me.norremex.hedgehogclient.gui.modmenu.ModMenu;
import me.norremex.hedgehogclient.gui.modmenu.SettingsScreen;
import me.norremex.hedgehogclient.modules.settings.BooleanSetting;
import me.norremex.hedgehogclient.modules.settings.ColorSetting;
import me.norremex.hedgehogclient.modules.settings.KeybindSetting;
import me.norremex.hedgehogclient.modules.settings.ModeSetting;
import me.norremex.hedgehogclient.modules.settings.NumberSetting;
import me.norremex.hedgehogclient.modules.settings.Setting;

import net.minecraft.class_437;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * CPS's settings panel: rows 13 px apart from y 129 (0 Size, 1 Background, 2 Rounded Background, 3 Background Size,
 * 4 Background Color, 5 Text Color, 6 Mode, ...), each clickable over its top 11 px; tracks run from x 204 to 436.
 */
class SettingsScreenTest {
    /**
     * Start and one tick run once for the whole class, so every test shares one game and its
     * settings.
     */
    @BeforeAll
    static void start() {
        Game.start();
        Game.run("tick");
    }

    /** Opens, through the HUD editor and the mod menu, the settings of the module whose button holds (x, y). */
    private static void open(int x, int y) {
        // Escape (GLFW key 256) is pressed until the client has no screen, so open starts from the
        // world whatever screen an earlier test left up.
        while (screen() != null) {
            Game.key(256);
        }
        // 344 is the key that StartTest shows bound to "Open Mod Menu". It is held down across one
        // tick and released after it.
        Game.run("key 344 press", "tick", "key 344 release");
        Game.click(0, 320, 182); // MODS
        // Button 1 is the right mouse button; right-clicking the module's button is what these
        // tests use to reach its settings.
        Game.click(1, x, y);
        // A frame is run so the settings screen has been drawn once before any of its rows are
        // clicked.
        Game.run("frame");
    }

    private static void openCps() {
        open(255, 116);
    }

    private static class_437 screen() {
        // field_1755 is the Minecraft client's open screen, which is null when none is open.
        return Main.client().field_1755;
    }

    private static Setting setting(String module, String name) {
        // orElseThrow fails the test at once if the named setting is missing, instead of failing
        // later on a null.
        return Game.module(module).settings.stream().filter(s -> s.getName().equals(name)).findFirst().orElseThrow();
    }

    @Test
    void clickingABooleanRowTogglesItWithinItsBand() {
        openCps();
        BooleanSetting background = (BooleanSetting) setting("CPS", "Background");
        boolean before = background.isEnabled();

        // Background is row 1, so its band starts at 129 + 13 = 142 and its 11 clickable pixels
        // run from 142 to 152, which holds 145. The gap is 153 and 154.
        Game.click(0, 320, 145);
        assertEquals(!before, background.isEnabled());
        Game.click(0, 320, 153); // the 2 px gap below the row
        assertEquals(!before, background.isEnabled());
        Game.click(0, 320, 145);
        assertEquals(before, background.isEnabled());
    }

    @Test
    void aNumberRowFollowsTheMouseAndPinsAtItsEnds() {
        openCps();
        NumberSetting size = (NumberSetting) setting("CPS", "Background Size"); // 1..5, step 1

        // Background Size is row 3, from y 168 to 178. x 320 is the track's midpoint, (204 + 436)
        // / 2, which maps the range 1..5 to 3.
        Game.run("mouse 0 press 320 171"); // the middle of the track
        assertEquals(3, size.getValue());
        // (378 − 204) / 232 = 0.75 of the track, and 1 + 0.75 × 4 = 4.
        Game.run("drag 378 171");
        assertEquals(4, size.getValue());
        // While the button is held, x past either end pins the value: 5 at x 900 and 1 at x −50.
        Game.run("drag 900 171");
        assertEquals(5, size.getValue());
        Game.run("drag -50 171", "mouse 0 release -50 171");
        assertEquals(1, size.getValue());
        // Released: a later drag that starts on the top bar moves nothing.
        Game.run("mouse 0 press 320 100", "drag 900 100", "mouse 0 release 900 100");
        assertEquals(1, size.getValue());
    }

    @Test
    void clickingAModeRowCyclesAndWraps() {
        openCps();
        ModeSetting mode = (ModeSetting) setting("CPS", "Mode");
        // Mode is row 6, from y 207 to 217. Setting Both first fixes the start, and the asserts
        // expect Left, then Right, to follow it.
        mode.setMode("Both");

        Game.click(0, 320, 210);
        assertEquals("Left", mode.getMode());
        Game.click(0, 320, 210);
        assertEquals("Right", mode.getMode());
    }

    @Test
    void aColourRowOpensAPickerWhoseTracksSetOneChannelAndWhoseButtonTogglesRainbow() {
        openCps();
        ColorSetting color = (ColorSetting) setting("CPS", "Background Color");
        // Alpha 140 is set first so the A track's changes can be told apart from the G track's.
        color.setValue(new Color(0, 0, 0, 140));

        // Background Color is row 4, from y 181 to 191, and a click there opens the picker. Its
        // tracks sit 11 px apart below it (R at 200, G at 211, A at 233), with the Rainbow button
        // at 244.
        Game.click(0, 320, 184);
        Game.run("frame");
        Game.click(0, 436, 211); // the right end of the G track
        assertEquals(new Color(0, 255, 0, 140), color.getValue());
        Game.run("mouse 0 press 436 233"); // the right end of the A track, then dragged past its left end
        assertEquals(new Color(0, 255, 0, 255), color.getValue());
        Game.run("drag -50 233", "mouse 0 release -50 233");
        assertEquals(new Color(0, 255, 0, 0), color.getValue());

        Game.click(0, 210, 244); // Rainbow
        assertTrue(color.rainbow);
        // Rainbow leaves the colour that the tracks set in place; getValueWithoutRainbow still
        // returns it.
        assertEquals(new Color(0, 255, 0, 0), color.getValueWithoutRainbow());
        Game.click(0, 210, 244);
        assertFalse(color.rainbow);

        Game.click(0, 320, 184); // closes the picker: its R track is gone
        // With the R track there, this click would set red to 255; the unchanged colour shows that
        // the picker closed.
        Game.click(0, 436, 200);
        assertEquals(new Color(0, 255, 0, 0), color.getValue());
    }

    @Test
    void aKeybindRowBindsTheNextKeyAndEscapeOrAnotherClickCancels() {
        open(385, 160); // Zoom, whose only row, Keybind, is at y 188
        KeybindSetting key = (KeybindSetting) setting("Zoom", "Keybind");

        // The Keybind row sits at 188 to 198. A click starts listening, and the next key, 88
        // (GLFW's X), becomes the binding.
        Game.click(0, 320, 190);
        Game.key(88);
        assertEquals(88, key.getKey());

        Game.click(0, 320, 190);
        // Escape while listening only cancels: the binding stays 88 and the settings screen stays
        // open.
        Game.key(256);
        assertEquals(88, key.getKey());
        assertInstanceOf(SettingsScreen.class, screen());

        Game.click(0, 320, 190);
        Game.click(0, 320, 160); // the top bar
        // Listening ended with the click on the top bar, so key 71 binds nothing.
        Game.key(71);
        assertEquals(88, key.getKey());
    }

    @Test
    void theRowsScrollOnlyWhenTheyOverflowThePanel() {
        openCps();
        BooleanSetting background = (BooleanSetting) setting("CPS", "Background");
        ModeSetting mode = (ModeSetting) setting("CPS", "Mode");
        boolean before = background.isEnabled();

        // Ten rows of 13 px fit the panel, so a wheel step leaves Background at 142 to 152.
        Game.run("scroll 320 200 -1"); // the ten rows fit: nothing moves
        Game.click(0, 320, 145);
        assertEquals(!before, background.isEnabled());

        Game.click(0, 320, 184); // the open picker makes the content 65 px taller than the panel
        // One wheel step moves the rows up 13 px, so Background moves from 142..152 to 129..139.
        Game.run("frame", "scroll 10 10 -1", "scroll 320 200 -1");
        Game.click(0, 320, 130); // Background, scrolled up by one row (outside the panel the wheel did nothing)
        assertEquals(before, background.isEnabled());

        // Eight more steps would move 104 px more, but the scroll stops at the 65 px overflow.
        for (int i = 0; i < 8; i++) {
            Game.run("scroll 320 200 -1");
        }
        String previous = mode.getMode();
        Game.click(0, 320, 210); // Mode: 65 px below its place, scrolled up by the most, 65
        assertNotEquals(previous, mode.getMode());
        // Unscrolled, Rounded Background (row 2) spans 155 to 165. Moved up 65 px, it spans 90 to
        // 100, under the top bar.
        BooleanSetting rounded = (BooleanSetting) setting("CPS", "Rounded Background");
        boolean roundedBefore = rounded.isEnabled();
        Game.click(0, 320, 95); // the top bar, over the scrolled-away Rounded Background row
        assertEquals(roundedBefore, rounded.isEnabled());

        // Eight steps back move 104 px, more than the 65 px scrolled, and the scroll stops at
        // zero, so Background is at 142 again.
        for (int i = 0; i < 8; i++) {
            Game.run("scroll 320 200 1");
        }
        Game.click(0, 320, 145);
        assertEquals(!before, background.isEnabled());

        // Scrolled one row, Background Color moves from 181..191 to 168..178, so y 175 hits it.
        Game.run("scroll 320 200 -1");
        Game.click(0, 320, 175); // closes the picker while scrolled by one row: the rows fit again
        Game.run("frame");
        Game.click(0, 320, 145); // Background, back at its place
        assertEquals(before, background.isEnabled());
    }

    @Test
    void escapeOrARightClickOutsideThePanelGoesBackToTheModMenu() {
        openCps();
        class_437 settings = screen();
        // A right click inside the panel keeps the very same settings screen.
        Game.click(1, 320, 200);
        assertSame(settings, screen());

        // Game.click returns the game's text report, which names the screen that a right click
        // outside the panel opened.
        String back = Game.click(1, 20, 20);
        assertTrue(back.contains("screen \"Mod Menu\" (ModMenu)"), back);
        class_437 menu = screen();
        // This is CPS's button in the mod menu, as in openCps.
        Game.click(1, 255, 116);
        Game.run("frame");
        assertInstanceOf(SettingsScreen.class, screen());
        Game.key(256);
        // Escape returns to the same ModMenu object, not a new one.
        assertSame(menu, screen());
        assertInstanceOf(ModMenu.class, menu);
    }
}
