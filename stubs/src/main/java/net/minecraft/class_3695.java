// Stand-in for Minecraft 1.21.11's Profiler (intermediary class_3695); the mod only names it as a parameter type.
package net.minecraft;

/**
 * Empty in this stub, unlike Minecraft's Profiler, which pushes and pops named sections.
 */
public class class_3695 {
}
