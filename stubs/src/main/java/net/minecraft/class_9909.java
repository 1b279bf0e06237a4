// Stand-in for Minecraft 1.21.11's FrameGraphBuilder (intermediary class_9909); the mod only names it as a parameter type.
package net.minecraft;

public class class_9909 {
}
