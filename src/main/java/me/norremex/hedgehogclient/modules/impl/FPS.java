/*
 * Shows a frame-rate line built each render from mc.method_47599(), with optional brackets,
 * shadow, custom font and a square or rounded background. render draws the background, rebuilds
 * the string, draws it, then calls the superclass. getWidth and getHeight re-measure the stored
 * string on each call, so the box is sized from the string kept by the previous render.
 */
package me.norremex.hedgehogclient.modules.impl;

import java.awt.Color;

import me.norremex.hedgehogclient.HedgehogClient;
import me.norremex.hedgehogclient.modules.settings.BooleanSetting;
import me.norremex.hedgehogclient.modules.settings.ColorSetting;
import me.norremex.hedgehogclient.modules.settings.NumberSetting;
import me.norremex.hedgehogclient.utils.RenderUtils;

import net.minecraft.class_2960;
import net.minecraft.class_332;

public class FPS extends me.norremex.hedgehogclient.modules.Module {

    BooleanSetting background = new BooleanSetting("Background", false);
    BooleanSetting roundedBackground = new BooleanSetting("Rounded Background", true);
    NumberSetting backgroundSize = new NumberSetting("Background Size", 1, 5, 1, 2);
    ColorSetting backgroundColor = new ColorSetting("Background Color", new Color(0, 0, 0, 140));
    ColorSetting textColor = new ColorSetting("Text Color", new Color(255, 255, 255, 255));
    BooleanSetting customFont = new BooleanSetting("Custom Font", false);
    BooleanSetting shadow = new BooleanSetting("Shadow", true);
    BooleanSetting brackets = new BooleanSetting("Brackets", true);

    public FPS() {
        super("FPS", "Shows how much FPS you have", 10, 10, true, 9, 50, class_2960.method_60655("hedgehogclient", "icon/performance.png"));
        this.addSettings(background, roundedBackground, backgroundSize, backgroundColor, textColor, customFont, shadow, brackets);
    }

    /**
     * Starts empty, so the first render measures an empty string and a shown background then spans
     * only its margins.
     */
    String text = "";
    @Override
    public void render(class_332 context) {
        if(background.isEnabled()) {
            if(roundedBackground.isEnabled()) {
                // Compared with the square path, each edge moves inward by 3; with size 2 the
                // rounded box starts one pixel inside the text origin instead of two outside it.
                RenderUtils.roundedFill(context, this.getX() - ((int) backgroundSize.getValue()) + 3,
                                                this.getY() - ((int) backgroundSize.getValue()) + 3,
                                                this.getX() + getWidth() + ((int) backgroundSize.getValue()) - 3,
                                                this.getY() + getHeight() + ((int) backgroundSize.getValue()) - 3,
                                                backgroundColor.getValue(), false, false, 3);
            } else {
                // method_25294 receives the packed ARGB int from getRGB, so the default color
                // keeps its 140 alpha.
                context.method_25294(this.getX() - ((int) backgroundSize.getValue()),
                            this.getY() - ((int) backgroundSize.getValue()),
                            this.getX() + getWidth() + ((int) backgroundSize.getValue()),
                            this.getY() + getHeight() + ((int) backgroundSize.getValue()),
                            backgroundColor.getValue().getRGB());
            }
        }

        // The string is rebuilt on every render with no guard; with brackets on and method_47599
        // returning 60 it reads [FPS: 60].
        this.text = (brackets.isEnabled() ? "[" : "") + "FPS: " + mc.method_47599() + (brackets.isEnabled() ? "]" : "");
        this.drawText(context, text, this.getX(), this.getY(), textColor.getValue().getRGB(), shadow.isEnabled());
        super.render(context);
    }
    
    private int getFontWidth(String text) {
        // The custom font is used for measuring only when frBig is loaded; otherwise method_1727
        // of field_1772 gives the width.
        if(customFont.isEnabled() && HedgehogClient.frBig != null) {
            return (int) HedgehogClient.frBig.getStringWidth(text);
        } else {
            return mc.field_1772.method_1727(text);
        }
    }

    private int getFontHeight() {
        // Measures the fixed string "F"; the cast truncates, so a 9.7 height counts as 9.
        if(customFont.isEnabled() && HedgehogClient.frBig != null) {
            return (int) HedgehogClient.frBig.getStringHeight("F");
        } else {
            return mc.field_1772.field_2000;
        }
    }

    /**
     * With Custom Font on and frBig missing, nothing is drawn. The color's alpha is kept, and
     * shadow is ignored on the custom-font path.
     */
    private void drawText(class_332 context, String text, int x, int y, int color, boolean shadow) {
        if(customFont.isEnabled()) {
            if(HedgehogClient.frBig != null) {
                Color col = new Color(color, true);
                // Channels are scaled to floats between 0 and 1; a color of 0x80FF0000 is passed
                // as 1, 0, 0 and about 0.502.
                HedgehogClient.frBig.drawString(context, text, x, y, col.getRed()/255F, col.getGreen()/255F, col.getBlue()/255F, col.getAlpha()/255F);
            }
        } else {
            context.method_51433(mc.field_1772, text, x, y, color, shadow);
        }
    }

    @Override
    public int getWidth() {
        // Refreshing width before delegating keeps super.getWidth tied to the string from the
        // latest render.
        this.width = getFontWidth(text);
        return super.getWidth();
    }

    @Override
    public int getHeight() {
        // Height is re-measured on each call, so switching fonts changes it from the next query
        // on.
        this.height = getFontHeight();
        return super.getHeight();
    }
}
