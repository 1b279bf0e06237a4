// Stand-in for Minecraft 1.21.11's AbstractClientPlayerEntity (intermediary class_742): a player with skin textures.
package net.minecraft;

import java.util.UUID;

public class class_742 extends class_1657 {
    /** No cape of its own. */
    private final class_8685 skinTextures = new class_8685(null);

    public class_742(UUID uuid) {
        super(uuid);
    }

    /** getSkinTextures(): the same object on every call. */
    public class_8685 method_52814() {
        return skinTextures;
    }
}
