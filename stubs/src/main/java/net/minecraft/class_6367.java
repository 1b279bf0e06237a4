// Stand-in for Minecraft 1.21.11's SimpleFramebuffer (intermediary class_6367): an off-screen colour buffer. The
// renderer is not rebuilt: it keeps its size and reports each frame it takes.
package net.minecraft;

import net.minecraft.client.main.Report;

public class class_6367 {
    private final String name;
    /** texture width and height. */
    public int field_1482;
    public int field_1481;
    private boolean deleted;
    private int frames;

    /**
     * useDepth is ignored in this stub, unlike Minecraft, which creates a depth attachment when it
     * is true.
     */
    public class_6367(String name, int width, int height, boolean useDepth) {
        this.name = name;
        this.field_1482 = width;
        this.field_1481 = height;
    }

    /** resize(width, height). */
    public void method_1234(int width, int height) {
        this.field_1482 = width;
        this.field_1481 = height;
    }

    /** delete(). */
    public void method_1238() {
        this.deleted = true;
    }

    /** Takes this frame's picture. */
    public void method_1237() {
        if (deleted) {
            throw new IllegalStateException("Framebuffer " + name + " was deleted");
        }
        frames++;
        Report.add("framebuffer \"" + name + "\" " + field_1482 + "x" + field_1481 + " took frame " + frames);
    }
}
