// Stand-in for Minecraft 1.21.11's PressableWidget (intermediary class_4264): pressed by a click or by Enter/Space
// while focused.
package net.minecraft;

public abstract class class_4264 extends class_339 {
    public class_4264(int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
    }

    /** onPress(input). */
    public abstract void method_25306(class_11907 input);

    /** Draws the widget's contents. */
    protected abstract void method_75752(class_332 context, int mouseX, int mouseY, float delta);

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        method_75752(context, mouseX, mouseY, delta);
    }

    @Override
    public void method_25348(class_11909 click, boolean doubled) {
        method_25306(click);
    }

    @Override
    public boolean method_25404(class_11908 input) {
        // Plays no click sound in this stub, unlike Minecraft, which plays it before pressing.
        if (field_22763 && method_25370() && (input.comp_4795() == 257 || input.comp_4795() == 32 || input.comp_4795() == 335)) {
            method_25306(input);
            return true;
        }
        return false;
    }
}
