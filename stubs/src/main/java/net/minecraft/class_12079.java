// Stand-in for Minecraft 1.21.11's AssetInfo (intermediary class_12079): a client asset.
package net.minecraft;

public interface class_12079 {
    /** AssetInfo.TextureAsset: an asset id and the texture it is drawn from. */
    interface class_12081 extends class_12079 {
        class_2960 comp_3626();

        class_2960 comp_3627();
    }
}
