// Stand-in for Minecraft 1.21.11's Frustum (intermediary class_4604); the mod only names it as a parameter type.
package net.minecraft;

/**
 * Empty in this stub; Minecraft's Frustum tests boxes for visibility.
 */
public class class_4604 {
}
