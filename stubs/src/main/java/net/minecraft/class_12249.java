// Stand-in for Minecraft 1.21.11's render layers (intermediary class_12249): a named layer of world geometry.
package net.minecraft;

public final class class_12249 {
    private static final class_12249 DEBUG_QUADS = new class_12249("debug_quads");

    private final String name;

    private class_12249(String name) {
        this.name = name;
    }

    /** The translucent, unculled position-colour quads layer that the waypoint beams use. */
    public static class_12249 method_76019() {
        return DEBUG_QUADS;
    }

    @Override
    public String toString() {
        return name;
    }
}
