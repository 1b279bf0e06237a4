/*
 * Displays a latency line for the entry that method_2871 returns for mc.field_1724's method_5667
 * value, over an optional square or rounded background. render paints the background, then looks
 * up the entry and draws the text only when one is found, then calls the superclass. Width and
 * height are re-measured from the stored text each time they are requested, so the background
 * reflects the text kept from an earlier render.
 */
package me.norremex.hedgehogclient.modules.impl;

import java.awt.Color;

import me.norremex.hedgehogclient.HedgehogClient;
import me.norremex.hedgehogclient.modules.settings.BooleanSetting;
import me.norremex.hedgehogclient.modules.settings.ColorSetting;
import me.norremex.hedgehogclient.modules.settings.NumberSetting;
import me.norremex.hedgehogclient.utils.RenderUtils;

import net.minecraft.class_332;
import net.minecraft.class_640;

public class Ping extends me.norremex.hedgehogclient.modules.Module {

    BooleanSetting background = new BooleanSetting("Background", false);
    BooleanSetting roundedBackground = new BooleanSetting("Rounded Background", true);
    NumberSetting backgroundSize = new NumberSetting("Background Size", 1, 5, 1, 2);
    ColorSetting backgroundColor = new ColorSetting("Background Color", new Color(0, 0, 0, 140));
    ColorSetting textColor = new ColorSetting("Text Color", new Color(255, 255, 255, 255));
    BooleanSetting customFont = new BooleanSetting("Custom Font", false);
    BooleanSetting shadow = new BooleanSetting("Shadow", true);
    BooleanSetting brackets = new BooleanSetting("Brackets", true);

    public Ping() {
        super("Ping", "Displays your latency to the server", 10, 10, true, 9, 20, null);
        this.addSettings(background, roundedBackground, backgroundSize, backgroundColor, textColor, customFont, shadow, brackets);
    }

    /**
     * Keeps the last successful reading; when no entry is found the text is neither cleared nor
     * drawn, but the background still uses its width.
     */
    String text = "";
    @Override
    public void render(class_332 context) {
        if(background.isEnabled()) {
            if(roundedBackground.isEnabled()) {
                // Each edge of the rounded box sits 3 inside the square box; with size 1 the left
                // edge is at getX + 2 instead of getX - 1.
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

        // method_1562 is checked for null before use; when it is null, entry stays null and no
        // text is drawn for that frame.
        class_640 entry = mc.method_1562() != null ? mc.method_1562().method_2871(mc.field_1724.method_5667()) : null;
        if(entry != null) {
            // With brackets on and method_2959 returning 42, the text reads [Ping: 42 ms]; with
            // brackets off, Ping: 42 ms.
            this.text = (brackets.isEnabled() ? "[" : "")
            + "Ping: "
            + entry.method_2959() + " ms"
            + (brackets.isEnabled() ? "]" : "");
            // Drawing happens only inside the found-entry branch, so an absent entry shows just
            // the background if that is enabled.
            this.drawText(context, text, this.getX(), this.getY(), textColor.getValue().getRGB(), shadow.isEnabled());
        }
        super.render(context);
    }

    private int getFontWidth(String text) {
        // A selected but missing font still yields a vanilla width here, so the background keeps a
        // size even though drawText shows nothing.
        if(customFont.isEnabled() && HedgehogClient.frBig != null) {
            return (int) HedgehogClient.frBig.getStringWidth(text);
        } else {
            return mc.field_1772.method_1727(text);
        }
    }

    private int getFontHeight() {
        // The (int) cast truncates the float height of "F".
        if(customFont.isEnabled() && HedgehogClient.frBig != null) {
            return (int) HedgehogClient.frBig.getStringHeight("F");
        } else {
            return mc.field_1772.field_2000;
        }
    }

    /**
     * A selected but unloaded custom font draws nothing. The color's alpha is kept, and shadow
     * applies only to the vanilla font.
     */
    private void drawText(class_332 context, String text, int x, int y, int color, boolean shadow) {
        if(customFont.isEnabled()) {
            if(HedgehogClient.frBig != null) {
                // new Color(color, true) reads alpha from the top byte; the default white
                // 0xFFFFFFFF arrives as 1, 1, 1, 1.
                Color col = new Color(color, true);
                HedgehogClient.frBig.drawString(context, text, x, y, col.getRed()/255F, col.getGreen()/255F, col.getBlue()/255F, col.getAlpha()/255F);
            }
        } else {
            context.method_51433(mc.field_1772, text, x, y, color, shadow);
        }
    }

    @Override
    public int getWidth() {
        // Must run before super.getWidth so the superclass sees the current measured width rather
        // than whatever was stored earlier.
        this.width = getFontWidth(text);
        return super.getWidth();
    }

    @Override
    public int getHeight() {
        // Same refresh for height, so switching fonts changes the box size on the next query.
        this.height = getFontHeight();
        return super.getHeight();
    }
}
