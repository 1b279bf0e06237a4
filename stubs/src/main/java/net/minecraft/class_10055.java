// Stand-in for Minecraft 1.21.11's PlayerEntityRenderState (intermediary class_10055).
package net.minecraft;

public class class_10055 extends class_10042 {
    /** Whether the player is invisible (no cape is drawn). */
    public boolean field_53333;
    /** The entity id. */
    public int field_53528;
    /** The skin textures the player is drawn with. */
    public class_8685 skinTextures;
}
