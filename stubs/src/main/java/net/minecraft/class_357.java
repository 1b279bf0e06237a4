// Stand-in for Minecraft 1.21.11's SliderWidget (intermediary class_357): a value from 0 to 1 set by clicking or
// dragging along the track.
package net.minecraft;

public abstract class class_357 extends class_339 {
    /** value. */
    protected double field_22753;

    public class_357(int x, int y, int width, int height, class_2561 text, double value) {
        super(x, y, width, height, text);
        this.field_22753 = value;
    }

    /** updateMessage(). */
    protected abstract void method_25346();

    /** applyValue(). */
    protected abstract void method_25344();

    @Override
    public void method_25348(class_11909 click, boolean doubled) {
        // The game's slider also steps the value with the arrow keys; this stub has no key
        // handling.
        setValueFromMouse(click.comp_4798());
    }

    @Override
    protected void method_25349(class_11909 click, double deltaX, double deltaY) {
        setValueFromMouse(click.comp_4798());
    }

    private void setValueFromMouse(double mouseX) {
        double old = field_22753;
        field_22753 = Math.max(0.0, Math.min(1.0, (mouseX - (method_46426() + 4)) / (method_25368() - 8)));
        if (old != field_22753) {
            method_25344();
        }
        method_25346();
    }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        int x = method_46426();
        int y = method_46427();
        context.method_25294(x, y, x + method_25368(), y + method_25364(), 0xFF303030);
        int handle = x + (int) (field_22753 * (method_25368() - 8));
        context.method_25294(handle, y, handle + 8, y + method_25364(), method_49606() ? 0xFFFFFFFF : 0xFFC0C0C0);
        context.method_27534(class_310.method_1551().field_1772, method_25369(), x + method_25368() / 2, y + (method_25364() - 8) / 2, 0xFFFFFFFF);
    }

    @Override
    protected void method_47399(class_6382 builder) {
        method_37021(builder);
    }
}
