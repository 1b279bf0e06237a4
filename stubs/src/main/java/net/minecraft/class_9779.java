// Stand-in for Minecraft 1.21.11's RenderTickCounter (intermediary class_9779): the partial tick of a frame.
package net.minecraft;

public class class_9779 {
    private final float tickProgress;

    public class_9779(float tickProgress) {
        this.tickProgress = tickProgress;
    }

    public float tickProgress() {
        return tickProgress;
    }
}
