/*
 * Tests the HUD editor, opened with Right Shift, on one game shared by all the tests. Each test
 * therefore turns on the modules it needs and closes the screen with key 256. Dragging is checked
 * through the module's drag position. The FPS text position after closing shows that the move is
 * kept.
 */
package me.norremex.hedgehogclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import me.norremex.hedgehogclient.modules.Module;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class HudEditorTest {
    @BeforeAll
    static void start() {
        Game.start();
        Game.run("tick", "join singleplayer");
    }

    @Test
    void rightShiftOpensEditorWhereDraggingMovesHudModule() {
        Game.module("FPS").enabled = true;
        assertTrue(openEditor().contains("screen \"Hud Editor\" (HudEditor)"));
        // Example: the press at 15,13 is 5,3 inside a box at 10,10, and that offset is kept, so
        // releasing at 100,50 leaves the box at 95,47. The frames between steps let the editor see
        // each mouse state.
        Game.run("mouse 0 press 15 13", "frame", "drag 100 50", "frame", "mouse 0 release 100 50", "frame"); // FPS box at 10,10
        assertEquals(List.of(95, 47), at(Game.module("FPS")));

        Game.key(256);
        String frame = Game.run("frame");
        // The (?s) flag lets .* span lines, and \d+ accepts any FPS value.
        assertTrue(frame.matches("(?s).*text \"\\[FPS: \\d+]\" at 95,47\n.*"), frame);
    }

    @Test
    void modsButtonOpensModMenu() {
        openEditor();
        assertTrue(Game.click(0, 320, 182).contains("screen \"Mod Menu\" (ModMenu)")); // MODS
        Game.key(256);
    }

    @Test
    void onlyOneBoxIsGrabbedOnlyByTheLeftButtonAndOnlyUntilRelease() {
        Module cps = Game.module("CPS");
        Module ping = Game.module("Ping");
        cps.enabled = true;
        ping.enabled = true;
        openEditor();
        // CPS and Ping both start at 10,10
        Game.run("mouse 1 press 12 12", "frame", "drag 200 100", "frame", "mouse 1 release 200 100", "frame");
        // Button 1 grabs nothing, so CPS stays at 10,10.
        assertEquals(List.of(10, 10), at(cps));

        // The left press at 12,12 is 2,2 inside the box, so the drag to 200,100 puts CPS at
        // 198,98. Ping sits under the same point but stays put, so only one box is grabbed.
        Game.run("mouse 0 press 12 12", "frame", "drag 200 100", "frame", "mouse 0 release 200 100", "frame");
        assertEquals(List.of(198, 98), at(cps));
        assertEquals(List.of(10, 10), at(ping));

        // After release, a drag with no press moves nothing, and a press and release with no drag
        // between them leave the box where it is.
        Game.run("drag 300 300", "mouse 0 press 300 300", "mouse 0 release 300 300", "frame");
        assertEquals(List.of(198, 98), at(cps));
        Game.key(256);
        // Turns the modules back off because the game is shared with the other tests.
        cps.enabled = false;
        ping.enabled = false;
    }

    private static String openEditor() {
        return Game.run("key 344 press", "tick", "key 344 release");
    }

    private static List<Integer> at(Module m) {
        return List.of(m.drag.getxPosition(), m.drag.getyPosition());
    }
}
