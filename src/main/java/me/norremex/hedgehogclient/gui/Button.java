/*
 * Rounded, translucent push button that draws its label with HedgehogClient.frBig rather than with
 * the textRenderer it is given. Instances come from Builder, which collects position, size,
 * tooltip, narration supplier and an optional icon texture and hands them to the constructor. Each
 * render recomputes the hover flag, draws a rounded fill, and calls drawMessage, which centres or
 * scrolls the label and overlays the icon; renderExtra then gives subclasses a hook. Clicks reach
 * the PressAction through method_25306 or onPress.
 */
package me.norremex.hedgehogclient.gui;

import java.awt.Color;
import java.util.function.Supplier;

import me.norremex.hedgehogclient.HedgehogClient;
import me.norremex.hedgehogclient.utils.RenderUtils;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10799;
import net.minecraft.class_11907;
import net.minecraft.class_156;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_4264;
import net.minecraft.class_5250;
import net.minecraft.class_6382;
import net.minecraft.class_7919;

import org.jetbrains.annotations.Nullable;

public class Button extends class_4264 {
    public static final int DEFAULT_WIDTH_SMALL = 120;
    public static final int DEFAULT_WIDTH = 150;
    public static final int field_49479 = 200;
    public static final int DEFAULT_HEIGHT = 20;
    public static final int field_46856 = 8;
    /**
     * The default returns the base narration unchanged.
     */
    protected static final Button.NarrationSupplier DEFAULT_NARRATION_SUPPLIER = (textSupplier) -> {
        return textSupplier.get();
    };
    protected final Button.PressAction onPress;
    protected final Button.NarrationSupplier narrationSupplier;

    /**
     * May be null, in which case drawScrollableText draws no icon.
     */
    protected final class_2960 texture;

    public static Button.Builder builder(class_2561 message, Button.PressAction onPress, class_2960 identifier) {
        return new Button.Builder(message, onPress, identifier);
    }

    protected Button(int x, int y, int width, int height, class_2561 message, Button.PressAction onPress, Button.NarrationSupplier narrationSupplier, @Nullable class_2960 texture) {
        super(x, y, width, height, message);
        this.onPress = onPress;
        this.narrationSupplier = narrationSupplier;
        this.texture = texture;
    }

    /**
     * Has the same effect as method_25306: both hand this button to the PressAction.
     */
    public void onPress() {
        this.onPress.onPress(this);
    }

    @Override
    protected class_5250 method_25360() {
        // The base narration is passed lazily as a supplier, so a custom NarrationSupplier can
        // wrap, replace or ignore it.
        return this.narrationSupplier.createNarrationMessage(() -> {
            return super.method_25360();
        });
    }

    public void method_47399(class_6382 builder) {
        this.method_37021(builder);
    }

    @Environment(EnvType.CLIENT)
    public static class Builder {
        private final class_2561 message;
        private final Button.PressAction onPress;
        private final class_2960 texture;
        @Nullable
        private class_7919 tooltip;
        private int x;
        private int y;
        /**
         * A builder with nothing set produces a 150 by 20 button at 0,0 with no tooltip.
         */
        private int width = Button.DEFAULT_WIDTH;
        private int height = Button.DEFAULT_HEIGHT;
        private Button.NarrationSupplier narrationSupplier;

        public Builder(class_2561 message, Button.PressAction onPress, class_2960 texture) {
            this.narrationSupplier = Button.DEFAULT_NARRATION_SUPPLIER;
            this.message = message;
            this.onPress = onPress;
            this.texture = texture;
        }

        public Button.Builder position(int x, int y) {
            this.x = x;
            this.y = y;
            return this;
        }

        public Button.Builder width(int width) {
            this.width = width;
            return this;
        }

        public Button.Builder size(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Button.Builder dimensions(int x, int y, int width, int height) {
            // Chains position and size, so it overwrites any width or height set earlier.
            return this.position(x, y).size(width, height);
        }

        public Button.Builder tooltip(@Nullable class_7919 tooltip) {
            this.tooltip = tooltip;
            return this;
        }

        public Button.Builder narrationSupplier(Button.NarrationSupplier narrationSupplier) {
            this.narrationSupplier = narrationSupplier;
            return this;
        }

        public Button build() {
            Button buttonWidget = new Button(this.x, this.y, this.width, this.height, this.message, this.onPress, this.narrationSupplier, this.texture);
            // The tooltip is applied after construction and may be null.
            buttonWidget.method_47400(this.tooltip);
            return buttonWidget;
        }
    }

    @Environment(EnvType.CLIENT)
    public interface PressAction {
        void onPress(Button button);
    }

    @Environment(EnvType.CLIENT)
    public interface NarrationSupplier {
        class_5250 createNarrationMessage(Supplier<class_5250> supplier);
    }

    public void method_25306(class_11907 click) {
        this.onPress.onPress(this);
    }

    protected void method_75752(class_332 context, int mouseX, int mouseY, float delta) {
        // Hover area extends 3 pixels beyond the button bounds
        this.field_22762 = mouseX >= method_46426() - 3 && mouseY >= method_46427() - 3 && mouseX < method_46426() + this.field_22758 + 3 && mouseY < method_46427() + this.field_22759 + 3;

        // The fill colour depends on method_49606(); both colours use alpha 120, so the background
        // always stays translucent.
        RenderUtils.roundedFill(context, method_46426(), method_46427(),
                method_46426() + method_25368(), method_46427() + method_25364(),
                this.method_49606() ? new Color(30, 30, 30, 120) : new Color(20, 20, 20, 120),
                false, false, 3
        );
        // The label is drawn before renderExtra, so anything a subclass draws appears on top of
        // it.
        this.drawMessage(context, class_310.method_1551().field_1772, 16777215);
        this.renderExtra(context, mouseX, mouseY);
    }

    public void drawMessage(class_332 context, class_327 textRenderer, int color) {
        // The text area is inset 2 px on each side. A button at x 0 with width 150 gives startX 2,
        // endX 148 and centerX 75.
        int startX = this.method_46426() + 2;
        int endX = this.method_46426() + this.method_25368() - 2;
        drawScrollableText(context, textRenderer, this.texture, this.method_25369(), startX, this.method_46427(), endX, this.method_46427() + this.method_25364(), color);
    }

    public void drawScrollableText(class_332 context, class_327 textRenderer, class_2960 texture, class_2561 text, int startX, int startY, int endX, int endY, int color) {
        // centerX is the integer midpoint of startX and endX.
        drawScrollableText(context, textRenderer, texture, text, (startX + endX) / 2, startX, startY, endX, endY, color);
    }

    public void drawScrollableText(class_332 context, class_327 textRenderer, class_2960 texture, class_2561 text, int centerX, int startX, int startY, int endX, int endY, int color) {
        int textWidth = (int) HedgehogClient.frBig.getStringWidth(text.getString());
        // Centres the height of "s" in the vertical range, then shifts it 1 px down. For example,
        // startY 0, endY 20 and a height of 8 give 7.
        int textY = (int) ((startY + endY - HedgehogClient.frBig.getStringHeight("s")) / 2.0F + 1.0F);
        int availableWidth = endX - startX;

        if (textWidth > availableWidth) {
            // Text too wide: scroll it back and forth inside a scissor area
            int overflow = textWidth - availableWidth;
            // Takes the value from class_156.method_658 and divides it by 1000 to get seconds.
            double seconds = class_156.method_658() / 1000.0;
            // One back-and-forth cycle takes half a second per overflowing pixel, with a minimum
            // of 3 seconds.
            double period = Math.max(overflow * 0.5, 3.0);
            // wave swings from 1 down to 0 and back once per period, easing at both ends. With an
            // overflow of 40 the period is 20 s, and t = 0, 5 and 10 s give wave 1, 0.5 and 0.
            double wave = Math.sin(Math.PI / 2 * Math.cos(2 * Math.PI * seconds / period)) / 2.0 + 0.5;
            double scrollOffset = class_3532.method_16436(wave, 0.0, overflow);
            context.method_44379(startX, startY, endX, endY);
            HedgehogClient.frBig.drawString(context, text.getString(), startX - (int)scrollOffset, textY,1F, 1F, 1F, 1F);
            context.method_44380();
        } else {
            // Keeps the whole label between startX and endX. With startX 2, endX 148 and a 40 px
            // label, textX is 75, and the label starts half its width to the left, at 55.
            int textX = class_3532.method_15340(centerX, startX + textWidth / 2, endX - textWidth / 2);
            HedgehogClient.frBig.drawString(context, text.getString(),
                    textX - HedgehogClient.frBig.getStringWidth(text.getString()) / 2f, textY, 1, 1, 1, 1
            );
        }
        // The icon is a square whose side is the height of "s", centred on centerX and on the
        // vertical middle, so it overlaps the label instead of sitting beside it.
        if (texture != null) {
            context.method_25290(class_10799.field_56883, texture,
                    (int) (centerX - HedgehogClient.frBig.getStringHeight("s") / 2f), (int) (startY + (endY - startY) / 2 - HedgehogClient.frBig.getStringHeight("s") / 2f), 0.0F, 0.0F,
                    (int) HedgehogClient.frBig.getStringHeight("s"), (int) HedgehogClient.frBig.getStringHeight("s"), (int) HedgehogClient.frBig.getStringHeight("s"), (int) HedgehogClient.frBig.getStringHeight("s")
            );
        }
    }

    /**
     * Empty hook for subclasses, called at the end of every render with the mouse position.
     */
    public void renderExtra(class_332 context, int mouseX, int mouseY) {

    }
}
