// Stand-in for Minecraft 1.21.11's MathHelper (intermediary class_3532).
package net.minecraft;

public class class_3532 {
    /** lerp(delta, start, end). */
    public static double method_16436(double delta, double start, double end) {
        return start + delta * (end - start);
    }

    /** clamp(value, min, max) for ints. */
    public static int method_15340(int value, int min, int max) {
        return value < min ? min : Math.min(value, max);
    }
}
