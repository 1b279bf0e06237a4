// Stand-in for Minecraft 1.21.11's ClickableWidget (intermediary class_339): a widget with a position, a size and
// a message, that takes the mouse inside its bounds. When drawn it also reports its message and bounds.
package net.minecraft;

import net.minecraft.client.main.Report;

public abstract class class_339 {
    private int x;
    private int y;
    /** width. */
    protected int field_22758;
    /** height. */
    protected int field_22759;
    /** hovered. */
    protected boolean field_22762;
    /** active. */
    public boolean field_22763 = true;
    private class_2561 message;
    private boolean focused;
    private class_7919 tooltip;

    public class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.field_22758 = width;
        this.field_22759 = height;
        this.message = message;
    }

    public int method_46426() {
        return x;
    }

    public int method_46427() {
        return y;
    }

    public int method_25368() {
        return field_22758;
    }

    public int method_25364() {
        return field_22759;
    }

    /** getMessage(). */
    public class_2561 method_25369() {
        return message;
    }

    /** setMessage(message). */
    public void method_25355(class_2561 message) {
        this.message = message;
    }

    /** isHovered(). */
    public boolean method_49606() {
        return field_22762;
    }

    /** isFocused(). */
    public boolean method_25370() {
        return focused;
    }

    /** setFocused(focused). */
    public void method_25365(boolean focused) {
        this.focused = focused;
    }

    /** setTooltip(tooltip). */
    public void method_47400(class_7919 tooltip) {
        // The tooltip is stored but never shown; the game shows it while the widget is hovered or
        // focused.
        this.tooltip = tooltip;
    }

    /** getNarrationMessage(). */
    protected class_5250 method_25360() {
        return class_2561.method_43470(message.getString());
    }

    /** appendDefaultNarrations(builder). */
    protected void method_37021(class_6382 builder) {
        builder.method_37034(class_6381.field_33788, method_25360());
    }

    /** appendClickableNarrations(builder). */
    protected abstract void method_47399(class_6382 builder);

    /** render(context, mouseX, mouseY, delta). */
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // The game also requires the point to lie inside the current scissor and skips drawing a
        // widget whose visible flag is off; this stub has neither check.
        this.field_22762 = method_25405(mouseX, mouseY);
        method_48579(context, mouseX, mouseY, delta);
        String kind = getClass().getSimpleName().isEmpty() ? getClass().getSuperclass().getSimpleName() : getClass().getSimpleName();
        Report.add("widget " + kind + " \"" + class_327.strip(message.getString()) + "\" at " + method_46426() + "," + method_46427()
                + " size " + method_25368() + "x" + method_25364() + (focused ? " focused" : ""));
    }

    /** renderWidget(context, mouseX, mouseY, delta). */
    protected abstract void method_48579(class_332 context, int mouseX, int mouseY, float delta);

    /** isMouseOver(mouseX, mouseY). */
    public boolean method_25405(double mouseX, double mouseY) {
        return field_22763 && mouseX >= method_46426() && mouseY >= method_46427()
                && mouseX < method_46426() + method_25368() && mouseY < method_46427() + method_25364();
    }

    /** mouseClicked(click, doubled): a left click inside the widget. */
    public boolean method_25402(class_11909 click, boolean doubled) {
        if (click.method_74245() == 0 && method_25405(click.comp_4798(), click.comp_4799())) {
            // The game also plays the button click sound before onClick; no sound plays here.
            method_25348(click, doubled);
            return true;
        }
        return false;
    }

    /** onClick(click, doubled). */
    public void method_25348(class_11909 click, boolean doubled) {
    }

    /** mouseReleased(click). */
    public boolean method_25406(class_11909 click) {
        // The game calls onRelease here; this stub has no such hook.
        return click.method_74245() == 0;
    }

    /** mouseDragged(click, deltaX, deltaY). */
    public boolean method_25403(class_11909 click, double deltaX, double deltaY) {
        if (click.method_74245() == 0) {
            method_25349(click, deltaX, deltaY);
            return true;
        }
        return false;
    }

    /** onDrag(click, deltaX, deltaY). */
    protected void method_25349(class_11909 click, double deltaX, double deltaY) {
    }

    /** mouseScrolled(mouseX, mouseY, horizontalAmount, verticalAmount). */
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        return false;
    }

    /** keyPressed(input). */
    public boolean method_25404(class_11908 input) {
        return false;
    }

    /** charTyped(chr, modifiers). */
    public boolean method_25400(char chr, int modifiers) {
        return false;
    }
}
