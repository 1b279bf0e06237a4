package me.norremex.hedgehogclient.utils;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1011;
import net.minecraft.class_1043;
import net.minecraft.class_10799;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;

import org.joml.Matrix3x2fStack;

/**
 * Draws text in the client's own font. The glyphs of Latin-1 are rendered once with AWT into one texture, which is
 * registered with the game's texture manager, and a string is drawn glyph by glyph from it. A glyph that the first
 * font lacks comes from the next font; one that no font has is drawn as '?'.
 */
public class FontRenderer {
    /**
     * Texture pixels per GUI pixel. Glyphs are rendered this much larger and drawn scaled down, so they stay sharp at
     * any GUI scale up to 4.
     */
    private static final int RESOLUTION = 4;
    private static final int ATLAS_WIDTH = 1024;
    private static int created = 0;

    private final Map<Integer, Glyph> glyphs = new HashMap<>();
    private final class_2960 texture;
    private final int atlasHeight;
    /** Ascent plus descent of the tallest font, in texture pixels. */
    private final int lineHeight;

    private record Glyph(int u, int v, int width, int advance) {
    }

    /**
     * size is the font's pixel size in GUI pixels.
     */
    public FontRenderer(Font[] fonts, int size) {
        Font[] derived = new Font[fonts.length];
        FontMetrics[] metrics = new FontMetrics[fonts.length];
        Graphics2D scratch = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics();
        int ascent = 0;
        int descent = 0;
        for (int i = 0; i < fonts.length; i++) {
            derived[i] = fonts[i].deriveFont((float) size * RESOLUTION);
            metrics[i] = scratch.getFontMetrics(derived[i]);
            ascent = Math.max(ascent, metrics[i].getAscent());
            descent = Math.max(descent, metrics[i].getDescent());
        }
        scratch.dispose();
        this.lineHeight = ascent + descent;

        // Lays the glyphs out in rows, each glyph padded by 1 px so neighbours never bleed into each other.
        Map<Integer, Integer> fontOf = new HashMap<>();
        int x = 0;
        int y = 0;
        for (int c = 32; c <= 255; c++) {
            if (c == 127 || (c > 127 && c < 160)) continue;
            for (int i = 0; i < derived.length; i++) {
                if (derived[i].canDisplay(c)) {
                    int advance = metrics[i].charWidth(c);
                    int width = advance + 2;
                    if (x + width > ATLAS_WIDTH) {
                        x = 0;
                        y += lineHeight + 2;
                    }
                    glyphs.put(c, new Glyph(x, y, width, advance));
                    fontOf.put(c, i);
                    x += width;
                    break;
                }
            }
        }
        this.atlasHeight = y + lineHeight + 2;

        BufferedImage atlas = new BufferedImage(ATLAS_WIDTH, atlasHeight, BufferedImage.TYPE_INT_ARGB);
        Graphics2D graphics = atlas.createGraphics();
        graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        graphics.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_OFF);
        graphics.setColor(Color.WHITE);
        for (Map.Entry<Integer, Glyph> entry : glyphs.entrySet()) {
            Glyph glyph = entry.getValue();
            graphics.setFont(derived[fontOf.get(entry.getKey())]);
            graphics.drawString(new String(Character.toChars(entry.getKey())), glyph.u() + 1, glyph.v() + ascent);
        }
        graphics.dispose();

        // White glyphs on a transparent background, so drawing tinted gives the text its colour.
        class_1011 image = new class_1011(ATLAS_WIDTH, atlasHeight, false);
        for (int py = 0; py < atlasHeight; py++) {
            for (int px = 0; px < ATLAS_WIDTH; px++) {
                image.method_61941(px, py, atlas.getRGB(px, py));
            }
        }
        this.texture = class_2960.method_60655("hedgehogclient", "font/" + fonts[0].getFontName().toLowerCase().replaceAll("[^a-z0-9]", "_") + "_" + size + "_" + created++);
        class_310.method_1551().method_1531().method_4616(texture, new class_1043(texture::toString, image));
    }

    private Glyph glyph(int codePoint) {
        Glyph glyph = glyphs.get(codePoint);
        return glyph != null ? glyph : glyphs.get((int) '?');
    }

    /**
     * Draws text with its top left corner at x, y (GUI pixels), tinted with r, g, b, a (0 to 1).
     */
    public void drawString(class_332 context, String text, float x, float y, float r, float g, float b, float a) {
        int color = (Math.round(a * 255) << 24) | (Math.round(r * 255) << 16) | (Math.round(g * 255) << 8) | Math.round(b * 255);
        Matrix3x2fStack matrices = context.method_51448();
        matrices.pushMatrix();
        matrices.translate(x, y);
        matrices.scale(1.0f / RESOLUTION);
        int cursor = 0;
        for (int codePoint : text.codePoints().toArray()) {
            Glyph glyph = glyph(codePoint);
            if (glyph == null) continue;
            if (codePoint != ' ') {
                context.method_25291(class_10799.field_56883, texture, cursor - 1, 0, glyph.u(), glyph.v(), glyph.width(), lineHeight,
                        glyph.width(), lineHeight, ATLAS_WIDTH, atlasHeight, color);
            }
            cursor += glyph.advance();
        }
        matrices.popMatrix();
    }

    /**
     * Width of the text in GUI pixels.
     */
    public float getStringWidth(String text) {
        int width = 0;
        for (int codePoint : text.codePoints().toArray()) {
            Glyph glyph = glyph(codePoint);
            if (glyph != null) width += glyph.advance();
        }
        return width / (float) RESOLUTION;
    }

    /**
     * Height of a line of text in GUI pixels; the same for every text.
     */
    public float getStringHeight(String text) {
        return lineHeight / (float) RESOLUTION;
    }
}
