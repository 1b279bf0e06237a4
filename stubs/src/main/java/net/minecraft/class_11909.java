// Stand-in for Minecraft 1.21.11's Click (intermediary class_11909): a mouse position in GUI pixels and the
// button (0 left, 1 right).
package net.minecraft;

public record class_11909(double comp_4798, double comp_4799, int button) implements class_11907 {
    /** The mouse button. */
    public int method_74245() {
        return button;
    }
}
