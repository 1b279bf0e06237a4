// Stand-in for Minecraft 1.21.11's Window (intermediary class_1041): its framebuffer size, GUI scale and title.
package net.minecraft;

public class class_1041 {
    private final int width;
    private final int height;
    private final int scaleFactor;
    private String title = "";

    public class_1041(int width, int height, int scaleFactor) {
        this.width = width;
        this.height = height;
        this.scaleFactor = scaleFactor;
    }

    /** getFramebufferWidth(). */
    public int method_4489() {
        return width;
    }

    /** getFramebufferHeight(). */
    public int method_4506() {
        return height;
    }

    /** getScaledWidth(). */
    public int method_4486() {
        return (int) Math.ceil(width / (double) scaleFactor);
    }

    /** getScaledHeight(). */
    public int method_4502() {
        return (int) Math.ceil(height / (double) scaleFactor);
    }

    /** setTitle(title). */
    public void method_24286(String title) {
        // This only stores the title; unlike Minecraft, no window title is set.
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
