// Stand-in for Minecraft 1.21.11's Screen (intermediary class_437): a titled screen that keeps the widgets added to
// it, draws them, and hands them the mouse and keys (the clicked one becomes focused); Escape closes it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_437 {
    /** title. */
    protected final class_2561 field_22785;
    /** client. */
    protected class_310 field_22787;
    /** width. */
    public int field_22789;
    /** height. */
    public int field_22790;
    /** textRenderer. */
    protected class_327 field_22793;
    private final List<class_339> children = new ArrayList<>();
    private class_339 focused;
    private boolean dragging;

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    /** getTitle(). */
    public class_2561 method_25440() {
        return field_22785;
    }

    /** init(client, width, height): lays the screen out anew. */
    public final void method_25423(class_310 client, int width, int height) {
        this.field_22787 = client;
        this.field_22793 = client.field_1772;
        this.field_22789 = width;
        this.field_22790 = height;
        this.children.clear();
        this.focused = null;
        method_25426();
    }

    /** init(). */
    protected void method_25426() {
    }

    /** The widgets, in the order they were added. */
    public List<class_339> children() {
        return children;
    }

    /** addDrawableChild(widget). */
    protected <T extends class_339> T method_37063(T widget) {
        children.add(widget);
        return widget;
    }

    /** render(context, mouseX, mouseY, delta): draws the widgets. */
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (class_339 child : List.copyOf(children)) {
            child.method_25394(context, mouseX, mouseY, delta);
        }
    }

    /** renderBackground(context, mouseX, mouseY, delta): dims the world behind the screen. */
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        // Only fills one translucent rectangle in this stub, unlike Minecraft, which also blurs
        // the world behind the screen.
        context.method_25294(0, 0, field_22789, field_22790, 0x80101010);
    }

    /** mouseClicked(click, doubled): the first widget that takes the click becomes focused. */
    public boolean method_25402(class_11909 click, boolean doubled) {
        for (class_339 child : List.copyOf(children)) {
            if (child.method_25402(click, doubled)) {
                setFocused(child);
                dragging = click.method_74245() == 0;
                return true;
            }
        }
        return false;
    }

    /** mouseReleased(click). */
    public boolean method_25406(class_11909 click) {
        dragging = false;
        return focused != null && focused.method_25406(click);
    }

    /** mouseDragged(click, deltaX, deltaY): to the focused widget while the left button is held. */
    public boolean method_25403(class_11909 click, double deltaX, double deltaY) {
        return focused != null && dragging && focused.method_25403(click, deltaX, deltaY);
    }

    /** mouseScrolled(mouseX, mouseY, horizontalAmount, verticalAmount): to the widget under the mouse. */
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        for (class_339 child : List.copyOf(children)) {
            // Tries each widget under the mouse until one takes the scroll, unlike Minecraft,
            // which offers it only to the first hovered widget.
            if (child.method_25405(mouseX, mouseY) && child.method_25401(mouseX, mouseY, horizontalAmount, verticalAmount)) {
                return true;
            }
        }
        return false;
    }

    /** keyPressed(input): Escape closes the screen, other keys go to the focused widget. */
    public boolean method_25404(class_11908 input) {
        if (input.comp_4795() == 256) {
            method_25419();
            return true;
        }
        // Minecraft's Screen also moves focus on Tab and the arrow keys, and closes on Escape only
        // when the screen allows it. This stub does neither.
        return focused != null && focused.method_25404(input);
    }

    /** charTyped(chr, modifiers): to the focused widget. */
    public boolean method_25400(char chr, int modifiers) {
        return focused != null && focused.method_25400(chr, modifiers);
    }

    /** close(): back to no screen. */
    public void method_25419() {
        field_22787.method_1507(null);
    }

    private void setFocused(class_339 child) {
        if (focused != null) {
            focused.method_25365(false);
        }
        focused = child;
        child.method_25365(true);
    }
}
