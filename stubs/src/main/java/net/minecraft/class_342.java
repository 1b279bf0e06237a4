// Stand-in for Minecraft 1.21.11's TextFieldWidget (intermediary class_342): a one-line text box that takes typed
// characters while focused (at most 32, as the game's default), Backspace deleting the last one.
package net.minecraft;

public class class_342 extends class_339 {
    private static final int MAX_LENGTH = 32;

    private final class_327 textRenderer;
    private String text = "";
    private class_2561 placeholder;

    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
        this.textRenderer = textRenderer;
    }

    /** setText(text). */
    public void method_1852(String text) {
        this.text = text.length() > MAX_LENGTH ? text.substring(0, MAX_LENGTH) : text;
    }

    /** getText(). */
    public String method_1882() {
        return text;
    }

    /** setPlaceholder(placeholder). */
    public void method_47404(class_2561 placeholder) {
        this.placeholder = placeholder;
    }

    @Override
    public boolean method_25400(char chr, int modifiers) {
        // The game also refuses the section sign and DEL and inserts at a cursor; this stub
        // appends.
        if (!method_25370() || chr < ' ') {
            return false;
        }
        method_1852(text + chr);
        return true;
    }

    @Override
    public boolean method_25404(class_11908 input) {
        // The game also handles Delete, the arrow keys, selection and clipboard keys.
        if (method_25370() && input.comp_4795() == 259 && !text.isEmpty()) {
            text = text.substring(0, text.length() - 1);
            return true;
        }
        return false;
    }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        int x = method_46426();
        int y = method_46427();
        context.method_25294(x - 1, y - 1, x + method_25368() + 1, y + method_25364() + 1, method_25370() ? 0xFFFFFFFF : 0xFFA0A0A0);
        context.method_25294(x, y, x + method_25368(), y + method_25364(), 0xFF000000);
        int textY = y + (method_25364() - 8) / 2;
        if (text.isEmpty() && placeholder != null) {
            context.method_51433(textRenderer, placeholder.getString(), x + 4, textY, 0xFF707070, true);
        } else {
            context.method_51433(textRenderer, text, x + 4, textY, 0xFFE0E0E0, true);
        }
    }

    @Override
    protected void method_47399(class_6382 builder) {
        builder.method_37034(class_6381.field_33788, class_2561.method_43470(method_25369().getString() + ": " + text));
    }
}
