// Stand-in for Minecraft 1.21.11's TextRenderer (intermediary class_327): the game's font, 9 pixels high and 6
// wide per character here. Section-sign formatting codes take no room and are not drawn.
package net.minecraft;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public class class_327 {
    private static final int CHAR_WIDTH = 6;

    /** fontHeight. */
    public final int field_2000 = 9;

    /** getWidth(string). */
    public int method_1727(String text) {
        return strip(text).codePointCount(0, strip(text).length()) * CHAR_WIDTH;
    }

    /** getWidth(text). */
    public int method_27525(class_2561 text) {
        return method_1727(text.getString());
    }

    /** draw(text, x, y, color, shadow, matrix, consumers, layerType, backgroundColor, light): a label in the world. */
    public void method_27522(class_2561 text, float x, float y, int color, boolean shadow, Matrix4f matrix, class_4597 consumers,
                             class_6415 layerType, int backgroundColor, int light) {
        // Only an Immediate provider gets a label, and colour, shadow and light are dropped; the
        // game draws the glyphs through any provider.
        if (consumers instanceof class_4597.class_4598 immediate) {
            immediate.label(strip(text.getString()), matrix.transformPosition(x, y, 0, new Vector3f()), layerType, backgroundColor);
        }
    }

    /** The text without its formatting codes. */
    public static String strip(String text) {
        return text.replaceAll("\u00a7.", "");
    }

    /** TextRenderer.TextLayerType. */
    public enum class_6415 {
        /** NORMAL. */
        field_33993,
        /** SEE_THROUGH. */
        field_33994
    }
}
