// Stand-in for Minecraft 1.21.11's Dilation (intermediary class_5605): how much a cuboid grows on each side.
package net.minecraft;

public class class_5605 {
    /** NONE. */
    public static final class_5605 field_27715 = new class_5605(0.0F);

    /**
     * One amount serves all three axes; Minecraft's Dilation keeps a separate radius for each.
     */
    final float amount;

    public class_5605(float amount) {
        this.amount = amount;
    }
}
