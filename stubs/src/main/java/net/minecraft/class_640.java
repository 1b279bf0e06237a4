// Stand-in for Minecraft 1.21.11's PlayerListEntry (intermediary class_640).
package net.minecraft;

/**
 * Holds only latency; Minecraft's entry also keeps profile, game mode and skin.
 */
public class class_640 {
    private final int latency;

    public class_640(int latency) {
        this.latency = latency;
    }

    /** getLatency() in ms. */
    public int method_2959() {
        return latency;
    }
}
