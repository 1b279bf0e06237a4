// Stand-in for Minecraft 1.21.11's NativeImage (intermediary class_1011): an ARGB image in memory.
package net.minecraft;

import java.awt.image.BufferedImage;

public class class_1011 {
    private final BufferedImage image;

    /**
     * useStb is ignored; the pixels always live in a BufferedImage, not native memory.
     */
    public class_1011(int width, int height, boolean useStb) {
        this.image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
    }

    /** setColorArgb(x, y, color). */
    public void method_61941(int x, int y, int color) {
        image.setRGB(x, y, color);
    }

    /** The pixels, for the stand-in renderer. */
    public BufferedImage image() {
        return image;
    }
}
