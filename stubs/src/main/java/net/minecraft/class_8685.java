// Stand-in for Minecraft 1.21.11's SkinTextures (intermediary class_8685); here only the cape (null: none).
package net.minecraft;

/**
 * The game's record also holds the body texture and more; here only the cape.
 */
public record class_8685(class_12079.class_12081 comp_1627) {
}
