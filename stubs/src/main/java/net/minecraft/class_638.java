// Stand-in for Minecraft 1.21.11's ClientWorld (intermediary class_638).
package net.minecraft;

/**
 * Empty in this stub; Minecraft's ClientWorld holds the loaded chunks and entities.
 */
public class class_638 extends class_1937 {
}
