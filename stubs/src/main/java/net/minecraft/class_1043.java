// Stand-in for Minecraft 1.21.11's NativeImageBackedTexture (intermediary class_1043): a texture made from an
// image in memory.
package net.minecraft;

import java.awt.image.BufferedImage;
import java.util.function.Supplier;

public class class_1043 extends class_1044 {
    private final class_1011 image;

    /**
     * nameSupplier is ignored; no GPU texture is made or uploaded here.
     */
    public class_1043(Supplier<String> nameSupplier, class_1011 image) {
        this.image = image;
    }

    @Override
    public BufferedImage image() {
        return image.image();
    }
}
