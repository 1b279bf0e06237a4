// Stand-in for Minecraft 1.21.11's Util (intermediary class_156).
package net.minecraft;

public class class_156 {
    /** Util.getMeasuringTimeMs(): a monotonic clock in milliseconds. */
    public static long method_658() {
        return System.nanoTime() / 1_000_000L;
    }
}
