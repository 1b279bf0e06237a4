/*
 * Turns on eight HUD modules in one game and checks the text and item lines that a single frame
 * prints for them. FPS is drawn at size 2. The world's ping, position, armour and velocity are set
 * by commands, so each module's text is known in advance.
 */
package me.norremex.hedgehogclient;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

class HudTest {
    @Test
    void hudModulesDrawTheirOwnTextAndElementsScaledBySize() {
        Game.start();
        for (String name : List.of("FPS", "CPS", "Coordinates", "Ping", "Speed", "Toggle Sprint", "Keystrokes", "Armor HUD")) {
            Game.module(name).toggle();
        }
        Game.module("FPS").size.setValue(2);
        // Before a world is joined, no HUD text is drawn at all.
        assertFalse(Game.run("frame").contains("text \""), "no HUD outside a world");

        Game.run("join Test Server 42", "pos 10.4 64 -5.6", "armor 39 60 240", "velocity 0.3 0 0.4", "tick", "frame", "tick");
        // The left-button press lets CPS count one click.
        String frame = Game.run("mouse 0 press 100 100", "frame");

        assertTrue(frame.matches("(?s).*text \"\\[FPS: \\d+]\" at 10,10 scale 2.00.*"), frame);
        assertTrue(frame.contains("text \"[CPS: 1]\" at 10,10"), frame);
        // Position 10.4, 64, -5.6 is expected to show as 11, 64, -5.
        assertTrue(frame.contains("text \"[Coordinates: 11, 64, -5]\" at 10,20"), frame);
        assertTrue(frame.contains("text \"[Ping: 42 ms]\" at 10,10"), frame);
        // Velocity 0.3, 0, 0.4 has a horizontal length of 0.5, and the shown 10.0 is twenty times
        // that.
        assertTrue(frame.contains("text \"[Speed: 10.0]\" at 40,40"), frame);
        assertTrue(frame.contains("text \"[Sprinting (Toggled)]\" at 0,0"), frame);
        assertTrue(frame.contains("text \"W\"") && frame.contains("text \"LMB\"") && frame.contains("text \"-----\""), frame);
        assertTrue(frame.contains("item diamond_helmet at 10,10"), frame);
    }
}
