/*
 * Draws a one-line HUD text built from three rounded values read through mc.field_1724, optionally
 * over a square or rounded background whose margin comes from Background Size. Each render call
 * paints the background first, then rebuilds the text, then draws it, and finally hands off to the
 * superclass. Width and height are re-measured from the stored text whenever they are asked for,
 * using the custom font only when it is both selected and loaded, so the background box follows
 * the text's size.
 */
package me.norremex.hedgehogclient.modules.impl;

import java.awt.Color;

import me.norremex.hedgehogclient.HedgehogClient;
import me.norremex.hedgehogclient.modules.settings.BooleanSetting;
import me.norremex.hedgehogclient.modules.settings.ColorSetting;
import me.norremex.hedgehogclient.modules.settings.NumberSetting;
import me.norremex.hedgehogclient.utils.RenderUtils;

import net.minecraft.class_332;

public class Coordinates extends me.norremex.hedgehogclient.modules.Module {

    BooleanSetting background = new BooleanSetting("Background", false);
    BooleanSetting roundedBackground = new BooleanSetting("Rounded Background", true);
    NumberSetting backgroundSize = new NumberSetting("Background Size", 1, 5, 1, 2);
    ColorSetting backgroundColor = new ColorSetting("Background Color", new Color(0, 0, 0, 140));
    ColorSetting textColor = new ColorSetting("Text Color", new Color(255, 255, 255, 255));
    BooleanSetting customFont = new BooleanSetting("Custom Font", false);
    BooleanSetting shadow = new BooleanSetting("Shadow", true);
    BooleanSetting brackets = new BooleanSetting("Brackets", true);

    public Coordinates() {
        super("Coordinates", "Shows your current coordinates", 10, 20, true, 9, 20, null);
        this.addSettings(background, roundedBackground, backgroundSize, backgroundColor, textColor, customFont, shadow, brackets);
    }

    /**
     * Holds the text of the most recent render; getWidth measures this string, and it stays empty
     * until mc.field_1724 has been non-null in some render.
     */
    String text = "";
    @Override
    public void render(class_332 context) {
        if(background.isEnabled()) {
            if(roundedBackground.isEnabled()) {
                // The rounded box is pulled in by 3 on every side compared with the square one:
                // with getX 10, width 100 and size 2, the square path spans x 8 to 112 while this
                // spans 11 to 109. The (int) cast drops any fraction of the setting value.
                // getWidth here still measures the text from the previous render, because text is
                // rebuilt further down.
                RenderUtils.roundedFill(context, this.getX() - ((int) backgroundSize.getValue()) + 3,
                                                this.getY() - ((int) backgroundSize.getValue()) + 3,
                                                this.getX() + getWidth() + ((int) backgroundSize.getValue()) - 3,
                                                this.getY() + getHeight() + ((int) backgroundSize.getValue()) - 3,
                                                backgroundColor.getValue(), false, false, 3);
            } else {
                context.method_25294(this.getX() - ((int) backgroundSize.getValue()),
                                    this.getY() - ((int) backgroundSize.getValue()),
                                    this.getX() + getWidth() + ((int) backgroundSize.getValue()),
                                    this.getY() + getHeight() + ((int) backgroundSize.getValue()),
                                    backgroundColor.getValue().getRGB());
            }
        }

        // When mc.field_1724 is null the text is left as it was, so the last built string, or the
        // empty one, is drawn again. Each of method_23317, method_23318 and method_23321 goes
        // through Math.round, so 12.5 shows as 13 and -12.5 as -12.
        if(mc.field_1724 != null)
        this.text = (brackets.isEnabled() ? "[" : "")
        + "Coordinates: "
        + Math.round(mc.field_1724.method_23317()) + ", "
        + Math.round(mc.field_1724.method_23318()) + ", "
        + Math.round(mc.field_1724.method_23321())
        + (brackets.isEnabled() ? "]" : "");
        this.drawText(context, text, this.getX(), this.getY(), textColor.getValue().getRGB(), shadow.isEnabled());
        super.render(context);
    }
    
    private int getFontWidth(String text) {
        // Falls back to method_1727 when the custom font is selected but frBig is null, so layout
        // still gets a width; the float width is truncated by the cast.
        if(customFont.isEnabled() && HedgehogClient.frBig != null) {
            return (int) HedgehogClient.frBig.getStringWidth(text);
        } else {
            return mc.field_1772.method_1727(text);
        }
    }

    private int getFontHeight() {
        if(customFont.isEnabled() && HedgehogClient.frBig != null) {
            // Height is taken from the single string "F" rather than the text itself, so it does
            // not vary with the characters shown.
            return (int) HedgehogClient.frBig.getStringHeight("F");
        } else {
            return mc.field_1772.field_2000;
        }
    }

    /**
     * Unlike measuring, a selected custom font that is not loaded draws nothing. The text color's
     * alpha is passed on to the custom font. The shadow flag applies only to the vanilla font.
     */
    private void drawText(class_332 context, String text, int x, int y, int color, boolean shadow) {
        if(customFont.isEnabled()) {
            if(HedgehogClient.frBig != null) {
                // Color(int, true) keeps the top byte as alpha, and each channel divided by 255F
                // lands between 0 and 1, so 0xFFFFFFFF becomes 1, 1, 1, 1.
                Color col = new Color(color, true);
                HedgehogClient.frBig.drawString(context, text, x, y, col.getRed()/255F, col.getGreen()/255F, col.getBlue()/255F, col.getAlpha()/255F);
            }
        } else {
            context.method_51433(mc.field_1772, text, x, y, color, shadow);
        }
    }

    @Override
    public int getWidth() {
        // The inherited width field is overwritten with the measured text width before the
        // superclass getter runs, so any earlier value of width is replaced on every call.
        this.width = getFontWidth(text);
        return super.getWidth();
    }

    @Override
    public int getHeight() {
        // Height is refreshed the same way, so toggling Custom Font changes it from the next query
        // on.
        this.height = getFontHeight();
        return super.getHeight();
    }
}
