// Stand-in for Minecraft 1.21.11's WorldRenderState (intermediary class_11658); the mod only names it as a parameter type.
package net.minecraft;

public class class_11658 {
}
