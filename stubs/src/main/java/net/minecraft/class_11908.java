// Stand-in for Minecraft 1.21.11's KeyInput (intermediary class_11908): a GLFW key, its scancode and modifiers.
package net.minecraft;

public record class_11908(int comp_4795, int comp_4796, int comp_4797) implements class_11907 {
}
