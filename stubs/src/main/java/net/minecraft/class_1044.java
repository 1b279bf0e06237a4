// Stand-in for Minecraft 1.21.11's AbstractTexture (intermediary class_1044).
package net.minecraft;

import java.awt.image.BufferedImage;

public abstract class class_1044 {
    /** The pixels, for the stand-in renderer. */
    public abstract BufferedImage image();
}
