/*
 * Toggle widget that shows one of four textures, chosen by the checked state and method_49606(),
 * followed by a label drawn with HedgehogClient.frBig. Builder collects the text, position, width
 * limit, initial state, an optional bound option and a tooltip. build wraps the callback so that a
 * bound option is updated before the user callback runs. Width is the box size plus a 4 px gap
 * plus textRenderer's measure of the text, capped by maxWidth; height is the larger of the box
 * size and frBig's height for "H". Each click flips checked and reports the new value.
 */
package me.norremex.hedgehogclient.gui;

import me.norremex.hedgehogclient.HedgehogClient;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10799;
import net.minecraft.class_11907;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_4264;
import net.minecraft.class_6381;
import net.minecraft.class_6382;
import net.minecraft.class_7172;
import net.minecraft.class_7919;

import org.jetbrains.annotations.Nullable;

public class Checkbox extends class_4264 {
    private static final class_2960 SELECTED_HIGHLIGHTED_TEXTURE = class_2960.method_60655("hedgehogclient", "textures/gui/widget/checkbox_selected_highlighted.png");
    private static final class_2960 SELECTED_TEXTURE = class_2960.method_60655("hedgehogclient", "textures/gui/widget/checkbox_selected.png");
    private static final class_2960 HIGHLIGHTED_TEXTURE = class_2960.method_60655("hedgehogclient", "textures/gui/widget/checkbox_highlighted.png");
    private static final class_2960 TEXTURE = class_2960.method_60655("hedgehogclient", "textures/gui/widget/checkbox.png");
    private boolean checked;
    private final Checkbox.Callback callback;
    private final class_2561 text;

    /**
     * Package-private, so instances come from builder. super receives 0 for width and height, and
     * both are replaced once textRenderer has measured the text.
     */
    Checkbox(int x, int y, int maxWidth, class_2561 message, class_327 textRenderer, boolean checked, Checkbox.Callback callback) {
        super(x, y, 0, 0, message);
        this.field_22758 = calculateWidth(maxWidth, message, textRenderer);
        this.text = message;
        // calculateHeight reads HedgehogClient.frBig, so the font renderers must already exist
        // when a Checkbox is built; rendering needs them too.
        this.field_22759 = calculateHeight(textRenderer);
        this.checked = checked;
        this.callback = callback;
    }

    private int calculateWidth(int max, class_2561 text, class_327 textRenderer) {
        // The cap matters only when maxWidth is below the natural width, because Builder defaults
        // maxWidth to exactly that width. For example, a 17 px box, a 4 px gap and 60 px of text
        // give 81, and maxWidth 70 reduces it to 70.
        return Math.min(calculateWidth(text, textRenderer), max);
    }

    private int calculateHeight(class_327 textRenderer) {
        return (int) Math.max(getCheckboxSize(textRenderer), HedgehogClient.frBig.getStringHeight("H"));
    }

    static int calculateWidth(class_2561 text, class_327 textRenderer) {
        return getCheckboxSize(textRenderer) + 4 + textRenderer.method_27525(text);
    }

    public static Checkbox.Builder builder(class_2561 text, class_327 textRenderer) {
        return new Checkbox.Builder(text, textRenderer);
    }

    public static int getCheckboxSize(class_327 textRenderer) {
        // The font height plus 8, which is 17 px.
        return textRenderer.field_2000 + 8;
    }

    public boolean isChecked() {
        return this.checked;
    }

    /**
     * The title is always narrated. A usage hint follows only when field_22763 is true: the
     * focused wording when method_25370() is true, otherwise the hovered wording.
     */
    public void method_47399(class_6382 builder) {
        builder.method_37034(class_6381.field_33788, this.method_25360());
        if (this.field_22763) {
            if (this.method_25370()) {
                builder.method_37034(class_6381.field_33791, class_2561.method_43471("narration.checkbox.usage.focused"));
            } else {
                builder.method_37034(class_6381.field_33791, class_2561.method_43471("narration.checkbox.usage.hovered"));
            }
        }

    }

    public void method_25306(class_11907 click) {
        // The state flips before the callback is called, so the callback receives the new value;
        // an unchecked box reports true.
        this.checked = !this.checked;
        this.callback.onValueChange(this, this.checked);
    }

    public void method_75752(class_332 context, int mouseX, int mouseY, float delta) {
        class_327 textRenderer = class_310.method_1551().field_1772;
        class_2960 identifier;
        if (this.checked) {
            // The four textures cover each combination of checked and method_49606().
            identifier = this.method_49606() ? SELECTED_HIGHLIGHTED_TEXTURE : SELECTED_TEXTURE;
        } else {
            identifier = this.method_49606() ? HIGHLIGHTED_TEXTURE : TEXTURE;
        }

        int size = getCheckboxSize(textRenderer);
        context.method_25290(class_10799.field_56883, identifier, this.method_46426(), this.method_46427(), 0.0F, 0.0F, size, size, size, size);
        int textX = this.method_46426() + size + 4;
        // The label sits 4 px to the right of the box and is centred on the box's midline. size /
        // 2 uses integer division, so a 17 px box gives 8.
        int textY = (int) (this.method_46427() + size / 2 - HedgehogClient.frBig.getStringHeight("H") / 2.0F);
        HedgehogClient.frBig.drawString(context, text.getString(), textX, textY, 1, 1, 1, 1);
    }

    @Environment(EnvType.CLIENT)
    public interface Callback {
        /**
         * A no-op default, so the callback can be left unset.
         */
        Checkbox.Callback EMPTY = (checkbox, checked) -> {
        };

        void onValueChange(Checkbox checkbox, boolean checked);
    }

    @Environment(EnvType.CLIENT)
    public static class Builder {
        private final class_2561 message;
        private final class_327 textRenderer;
        private int maxWidth;
        private int x = 0;
        private int y = 0;
        private Checkbox.Callback callback;
        private boolean checked;
        @Nullable
        private class_7172<Boolean> option;
        @Nullable
        private class_7919 tooltip;

        Builder(class_2561 message, class_327 textRenderer) {
            // Defaults are unchecked, no option, no tooltip, position 0,0, and a maxWidth equal to
            // the text's natural width.
            this.callback = Checkbox.Callback.EMPTY;
            this.checked = false;
            this.option = null;
            this.tooltip = null;
            this.message = message;
            this.textRenderer = textRenderer;
            this.maxWidth = Checkbox.calculateWidth(message, textRenderer);
        }

        public Checkbox.Builder pos(int x, int y) {
            this.x = x;
            this.y = y;
            return this;
        }

        public Checkbox.Builder callback(Checkbox.Callback callback) {
            this.callback = callback;
            return this;
        }

        /**
         * Clears option, so calling checked after option discards the earlier option binding.
         */
        public Checkbox.Builder checked(boolean checked) {
            this.checked = checked;
            this.option = null;
            return this;
        }

        /**
         * Reads the option's current value as the initial state; a later call to checked overrides
         * both.
         */
        public Checkbox.Builder option(class_7172<Boolean> option) {
            this.option = option;
            this.checked = option.method_41753();
            return this;
        }

        public Checkbox.Builder tooltip(class_7919 tooltip) {
            this.tooltip = tooltip;
            return this;
        }

        public Checkbox.Builder maxWidth(int maxWidth) {
            this.maxWidth = maxWidth;
            return this;
        }

        public Checkbox build() {
            // With an option bound, each toggle first writes the value through method_41748 and
            // then calls the user callback; without one, the callback is used unchanged.
            Checkbox.Callback callback = this.option == null ? this.callback : (checkbox, checked) -> {
                this.option.method_41748(checked);
                this.callback.onValueChange(checkbox, checked);
            };
            Checkbox checkboxWidget = new Checkbox(this.x, this.y, this.maxWidth, this.message, this.textRenderer, this.checked, callback);
            // The tooltip may be null when none was set.
            checkboxWidget.method_47400(this.tooltip);
            return checkboxWidget;
        }
    }
}
