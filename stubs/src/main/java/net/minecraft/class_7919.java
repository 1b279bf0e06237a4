// Stand-in for Minecraft 1.21.11's Tooltip (intermediary class_7919); the mod only passes it around.
package net.minecraft;

public class class_7919 {
}
