// Stand-in for Minecraft 1.21.11's input handed to a widget's onPress (intermediary class_11907):
// both a mouse click and a key press are one.
package net.minecraft;

public interface class_11907 {
}
