/*
 * Checks the custom font renderer's measurements and that what it draws matches them. Widths and
 * heights are compared directly. Then the mod menu is opened, a screenshot is taken, and white
 * pixels are counted on both sides of the measured title width.
 */
package me.norremex.hedgehogclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import me.norremex.hedgehogclient.utils.FontRenderer;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FontTest {
    @Test
    void theCustomFontMeasuresAndDrawsStrings(@TempDir Path dir) throws Exception {
        Game.start();
        Game.run("tick");
        FontRenderer big = HedgehogClient.frBig;
        // Two Ws measure exactly twice one W, so widths add up with nothing between glyphs. The
        // big font's height must be twice the small one's, within a pixel.
        assertEquals(2 * big.getStringWidth("W"), big.getStringWidth("WW"), 0.001);
        assertTrue(big.getStringWidth("HEDGEHOG CLIENT") > big.getStringWidth("HEDGEHOG"));
        assertEquals(2 * HedgehogClient.frSmall.getStringHeight("H"), big.getStringHeight("H"), 1.0);

        Game.run("key 344 press", "tick", "key 344 release");
        // Right Shift opens the editor, and 320,182 is its MODS button.
        Game.click(0, 320, 182);
        Game.run("frame", "screenshot " + dir.resolve("menu.png"));
        BufferedImage image = ImageIO.read(dir.resolve("menu.png").toFile());
        // The mod menu's title is drawn at 150,77 in the panel's top bar (GUI scale 2).
        int right = 300 + Math.round(2 * big.getStringWidth("HEDGEHOG CLIENT"));
        assertTrue(whitePixels(image, 300, right, 154) > 200, "the title's glyphs are drawn");
        // Starts two pixels past right, leaving room for rounding of the measured width.
        assertEquals(0, whitePixels(image, right + 2, 980, 154), "nothing is drawn past the measured width");
    }

    /**
     * Counts pure white pixels in a band 30 rows tall starting at y1, from x1 up to but not
     * including x2. The mask drops alpha, so only the colour is compared.
     */
    private static int whitePixels(BufferedImage image, int x1, int x2, int y1) {
        int count = 0;
        for (int y = y1; y < y1 + 30; y++) {
            for (int x = x1; x < x2; x++) {
                if ((image.getRGB(x, y) & 0xFFFFFF) == 0xFFFFFF) {
                    count++;
                }
            }
        }
        return count;
    }
}
