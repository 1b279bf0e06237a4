// Stand-in for Minecraft 1.21.11's TextureManager (intermediary class_1060): registered textures, and the
// resource textures (assets/<namespace>/<path> on the class path) loaded on first use.
package net.minecraft;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import javax.imageio.ImageIO;

public class class_1060 {
    private final Map<class_2960, class_1044> registered = new HashMap<>();
    private final Map<class_2960, Optional<BufferedImage>> resources = new HashMap<>();

    /** registerTexture(id, texture). */
    public void method_4616(class_2960 id, class_1044 texture) {
        // Replacing an id only overwrites the map entry; Minecraft's TextureManager also closes
        // the old texture.
        registered.put(id, texture);
    }

    /** Whether the texture was registered in code rather than loaded from a resource. */
    public boolean isRegistered(class_2960 id) {
        return registered.containsKey(id);
    }

    /** The texture's pixels, or null when it is neither registered nor a resource. */
    public BufferedImage image(class_2960 id) {
        class_1044 texture = registered.get(id);
        if (texture != null) {
            return texture.image();
        }
        return resources.computeIfAbsent(id, this::load).orElse(null);
    }

    private Optional<BufferedImage> load(class_2960 id) {
        String path = "assets/" + id.method_12836() + "/" + id.method_12832();
        try (InputStream in = class_1060.class.getClassLoader().getResourceAsStream(path)) {
            return in == null ? Optional.empty() : Optional.ofNullable(ImageIO.read(in));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
