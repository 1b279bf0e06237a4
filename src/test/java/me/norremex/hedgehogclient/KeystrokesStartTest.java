/*
 * Starts from a saved config with Keystrokes on and its animations off, then checks that its tiles
 * are drawn on the very first frame. A screenshot shows the held tile brighter than one that is
 * not held.
 */
package me.norremex.hedgehogclient;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class KeystrokesStartTest {
    @Test
    void keystrokesSavedAsOnDrawsItsTilesOnTheFirstFrame(@TempDir Path dir) throws Exception {
        Game.start("{\"Keystrokes\": {\"enabled\": true, \"settings\": {\"Animations\": \"None\"}}}");
        // Key 87 is pressed and a tick runs before the frame, so the tile's pressed state is
        // already set when it is drawn.
        String frame = Game.run("join singleplayer", "key 87 press", "tick", "frame", "screenshot " + dir.resolve("hud.png"));

        assertTrue(frame.contains("text \"W\"") && frame.contains("text \"LMB\"") && frame.contains("text \"-----\""), frame);
        BufferedImage image = ImageIO.read(dir.resolve("hud.png").toFile());
        // GUI scale 2; inside the tiles' corners: W at 601,1 (pressed) and A at 581,21.
        int pressed = image.getRGB(2 * 603, 2 * 3) & 0xFF;
        int released = image.getRGB(2 * 583, 2 * 23) & 0xFF;
        assertTrue(pressed > released + 50, pressed + " vs " + released);
    }
}
