// Stand-in for Minecraft 1.21.11's DrawContext (intermediary class_332). The renderer is not rebuilt: this one
// paints fills, textures and the game font's text into an image of the window (GUI pixels times the GUI scale),
// through its JOML matrix stack and scissor, and reports the texts, resource textures, items and entity previews
// that it draws.
package net.minecraft;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.util.ArrayDeque;
import java.util.Deque;

import net.minecraft.client.main.Report;

import org.joml.Matrix3x2fStack;
import org.joml.Quaternionf;
import org.joml.Vector2f;
import org.joml.Vector3f;

public class class_332 {
    private final class_310 client;
    private final BufferedImage image;
    private final Graphics2D graphics;
    private final float guiScale;
    private final Matrix3x2fStack matrices = new Matrix3x2fStack(64);
    private final Deque<Shape> scissors = new ArrayDeque<>();

    public class_332(class_310 client, BufferedImage image, float guiScale) {
        this.client = client;
        this.image = image;
        this.graphics = image.createGraphics();
        this.guiScale = guiScale;
        this.graphics.setComposite(AlphaComposite.SrcOver);
    }

    /** getMatrices(). */
    public Matrix3x2fStack method_51448() {
        return matrices;
    }

    /** fill(x1, y1, x2, y2, color). */
    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        paint(x1, y1, x2, y2, color);
    }

    /** fill(pipeline, x1, y1, x2, y2, color). */
    public void method_48196(RenderPipeline pipeline, int x1, int y1, int x2, int y2, int color) {
        // The pipeline is ignored, so every fill blends as plain source-over, while the game draws
        // with the pipeline's own blending.
        paint(x1, y1, x2, y2, color);
    }

    /** drawText(textRenderer, text, x, y, color, shadow). */
    public void method_51433(class_327 textRenderer, String text, int x, int y, int color, boolean shadow) {
        String plain = class_327.strip(text);
        Vector2f at = matrices.transformPosition(x, y, new Vector2f());
        Report.add("text \"" + plain + "\" at " + Math.round(at.x) + "," + Math.round(at.y)
                + (matrices.m00() != 1.0F ? " scale " + Report.format(matrices.m00()) : ""));
        // Like the game before 1.21.6, a colour with no alpha is drawn opaque.
        int argb = (color & 0xFC000000) == 0 ? color | 0xFF000000 : color;
        // Glyphs come from an AWT monospaced font sized by the matrix's x scale alone, so rotation
        // and uneven scale move only the start point; the game draws its own glyphs through the
        // full matrix.
        float size = 8 * guiScale * matrices.m00();
        graphics.setFont(new Font(Font.MONOSPACED, Font.PLAIN, Math.max(1, Math.round(size))));
        Rectangle2D.Float box = device(x, y, x, y + textRenderer.field_2000);
        // Text ignores the scissor stack here, whereas the game clips text like fills and
        // textures.
        if (shadow) {
            graphics.setColor(new Color((argb & 0xFF000000) | ((argb & 0xFCFCFC) >> 2), true));
            graphics.drawString(plain, box.x + guiScale, box.y + size + guiScale);
        }
        graphics.setColor(new Color(argb, true));
        graphics.drawString(plain, box.x, box.y + size);
    }

    /** drawTextWithShadow(textRenderer, text, x, y, color). */
    public void method_25303(class_327 textRenderer, String text, int x, int y, int color) {
        method_51433(textRenderer, text, x, y, color, true);
    }

    /** drawCenteredTextWithShadow(textRenderer, text, centerX, y, color). */
    public void method_25300(class_327 textRenderer, String text, int centerX, int y, int color) {
        method_51433(textRenderer, text, centerX - textRenderer.method_1727(text) / 2, y, color, true);
    }

    /** drawCenteredTextWithShadow(textRenderer, text, centerX, y, color). */
    public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
        method_25300(textRenderer, text.getString(), centerX, y, color);
    }

    /** drawTextWithShadow(textRenderer, text, x, y, color). */
    public void method_27535(class_327 textRenderer, class_2561 text, int x, int y, int color) {
        method_51433(textRenderer, text.getString(), x, y, color, true);
    }

    /** drawTexture(pipeline, texture, x, y, u, v, width, height, textureWidth, textureHeight). */
    public void method_25290(RenderPipeline pipeline, class_2960 texture, int x, int y, float u, float v, int width, int height,
                             int textureWidth, int textureHeight) {
        method_25302(pipeline, texture, x, y, u, v, width, height, width, height, textureWidth, textureHeight);
    }

    /** drawTexture(pipeline, texture, x, y, u, v, width, height, regionWidth, regionHeight, textureWidth, textureHeight). */
    public void method_25302(RenderPipeline pipeline, class_2960 texture, int x, int y, float u, float v, int width, int height,
                             int regionWidth, int regionHeight, int textureWidth, int textureHeight) {
        method_25291(pipeline, texture, x, y, u, v, width, height, regionWidth, regionHeight, textureWidth, textureHeight, 0xFFFFFFFF);
    }

    /** drawTexture(..., color): the region drawn tinted by an ARGB colour. */
    public void method_25291(RenderPipeline pipeline, class_2960 texture, int x, int y, float u, float v, int width, int height,
                             int regionWidth, int regionHeight, int textureWidth, int textureHeight, int color) {
        class_1060 textures = client.method_1531();
        BufferedImage source = textures.image(texture);
        if (!textures.isRegistered(texture)) {
            Vector2f at = matrices.transformPosition(x, y, new Vector2f());
            Report.add("texture " + texture + " at " + Math.round(at.x) + "," + Math.round(at.y) + " size " + width + "x" + height
                    + (source == null ? " MISSING" : ""));
        }
        if (source == null) {
            // A flat fill stands in for the game's checkered missing-texture image.
            paint(x, y, x + width, y + height, 0xFFF800F8);
            return;
        }
        float sx = source.getWidth() / (float) textureWidth;
        float sy = source.getHeight() / (float) textureHeight;
        int u0 = Math.round(u * sx);
        int v0 = Math.round(v * sy);
        int w = Math.max(1, Math.round(regionWidth * sx));
        int h = Math.max(1, Math.round(regionHeight * sy));
        if (u0 >= source.getWidth() || v0 >= source.getHeight()) {
            return;
        }
        BufferedImage region = tint(source.getSubimage(u0, v0, Math.min(w, source.getWidth() - u0), Math.min(h, source.getHeight() - v0)), color);
        Rectangle2D.Float box = device(x, y, x + width, y + height);
        graphics.setClip(scissors.peek());
        graphics.drawImage(region, Math.round(box.x), Math.round(box.y), Math.max(1, Math.round(box.width)), Math.max(1, Math.round(box.height)), null);
        graphics.setClip(null);
    }

    /** drawItem(stack, x, y): a grey square stands in for the item's model. */
    public void method_51427(class_1799 stack, int x, int y) {
        if (stack.method_7960()) {
            return;
        }
        Vector2f at = matrices.transformPosition(x, y, new Vector2f());
        Report.add("item " + stack.item() + " at " + Math.round(at.x) + "," + Math.round(at.y));
        paint(x, y, x + 16, y + 16, 0xFF8B8B8B);
    }

    /** enableScissor(x1, y1, x2, y2): later drawing stays inside, and inside any outer scissor. */
    public void method_44379(int x1, int y1, int x2, int y2) {
        Rectangle2D box = device(x1, y1, x2, y2);
        Shape outer = scissors.peek();
        scissors.push(outer == null ? box : box.createIntersection(outer.getBounds2D()));
    }

    /** disableScissor(). */
    public void method_44380() {
        // An empty stack throws NoSuchElementException from ArrayDeque here; the game throws
        // IllegalStateException for a scissor stack underflow.
        scissors.pop();
    }

    /** Adds an entity preview inside the box; the entity itself is not drawn here, only reported. */
    public void method_70856(class_10017 state, float size, Vector3f translation, Quaternionf rotation, Quaternionf overrideCameraAngle,
                             int x1, int y1, int x2, int y2) {
        Report.add("entity preview " + state.getClass().getSimpleName() + " in " + x1 + "," + y1 + " to " + x2 + "," + y2 + " size " + (int) size);
    }

    private void paint(float x1, float y1, float x2, float y2, int color) {
        if ((color >>> 24) == 0) {
            return;
        }
        graphics.setClip(scissors.peek());
        graphics.setColor(new Color(color, true));
        graphics.fill(device(Math.min(x1, x2), Math.min(y1, y2), Math.max(x1, x2), Math.max(y1, y2)));
        graphics.setClip(null);
    }

    /** A GUI rectangle through the matrix stack, in image pixels. */
    private Rectangle2D.Float device(float x1, float y1, float x2, float y2) {
        Vector2f a = matrices.transformPosition(x1, y1, new Vector2f()).mul(guiScale);
        Vector2f b = matrices.transformPosition(x2, y2, new Vector2f()).mul(guiScale);
        return new Rectangle2D.Float(Math.min(a.x, b.x), Math.min(a.y, b.y), Math.abs(b.x - a.x), Math.abs(b.y - a.y));
    }

    private static BufferedImage tint(BufferedImage region, int color) {
        if (color == 0xFFFFFFFF) {
            return region;
        }
        BufferedImage tinted = new BufferedImage(region.getWidth(), region.getHeight(), BufferedImage.TYPE_INT_ARGB);
        for (int py = 0; py < region.getHeight(); py++) {
            for (int px = 0; px < region.getWidth(); px++) {
                int p = region.getRGB(px, py);
                int a = (p >>> 24) * (color >>> 24) / 255;
                int r = ((p >> 16) & 0xFF) * ((color >> 16) & 0xFF) / 255;
                int g = ((p >> 8) & 0xFF) * ((color >> 8) & 0xFF) / 255;
                int b = (p & 0xFF) * (color & 0xFF) / 255;
                tinted.setRGB(px, py, a << 24 | r << 16 | g << 8 | b);
            }
        }
        return tinted;
    }

    public BufferedImage image() {
        return image;
    }
}
