/*
 * Displays horizontal speed as a text element. render draws an optional plain or rounded
 * background, builds the label from getSpeed, and draws it with either the custom font frBig or
 * field_1772. getSpeed samples the position of mc.field_1724 at most once per value of its
 * field_6012 counter and caches the result, so every frame within one tick reuses one number.
 * getWidth and getHeight store the size of the last built text in the inherited width and height
 * before deferring to the superclass.
 */
package me.norremex.hedgehogclient.modules.impl;

import java.awt.Color;

import me.norremex.hedgehogclient.HedgehogClient;
import me.norremex.hedgehogclient.modules.settings.BooleanSetting;
import me.norremex.hedgehogclient.modules.settings.ColorSetting;
import me.norremex.hedgehogclient.modules.settings.NumberSetting;
import me.norremex.hedgehogclient.utils.RenderUtils;

import net.minecraft.class_243;
import net.minecraft.class_332;

public class Speed extends me.norremex.hedgehogclient.modules.Module {
    BooleanSetting background = new BooleanSetting("Background", false);
    BooleanSetting roundedBackground = new BooleanSetting("Rounded Background", true);
    NumberSetting backgroundSize = new NumberSetting("Background Size", 1, 5, 1, 2);
    ColorSetting backgroundColor = new ColorSetting("Background Color", new Color(0, 0, 0, 140));
    ColorSetting textColor = new ColorSetting("Text Color", new Color(255, 255, 255, 255));
    BooleanSetting customFont = new BooleanSetting("Custom Font", false);
    BooleanSetting shadow = new BooleanSetting("Shadow", true);
    BooleanSetting brackets = new BooleanSetting("Brackets", true);

    public Speed() {
        super("Speed", "Shows your current speed", 40, 40, true, 9, 30, null);
        addSettings(background, roundedBackground, backgroundSize, backgroundColor, textColor, customFont, shadow, brackets);
    }

    /**
     * Sample state is static, so it is shared by every Speed instance rather than held per module.
     */
    private static float lastSpeed = 0;
    private static class_243 lastPos = null;
    private static int lastTick = -1;

    public float getSpeed() {
        // Returns 0 without touching the cached state when field_1724 is null.
        if (mc.field_1724 == null) return 0;
        int currentTick = mc.field_1724.field_6012;
        // Recompute only when the counter has moved; otherwise return lastSpeed from the earlier
        // sample.
        if (currentTick != lastTick) {
            class_243 pos = mc.field_1724.method_73189();
            // The first sample has nothing to compare with, so it is only stored and 0 is
            // reported.
            if (lastPos == null) {
                lastPos = pos;
                lastTick = currentTick;
                return 0.0f;
            }
            // Example: dx 0.2 and dz 0.1 give sqrt(0.05), about 0.224 blocks per tick, which
            // becomes 4.47 after the scaling below.
            double dx = pos.field_1352 - lastPos.field_1352;
            double dz = pos.field_1350 - lastPos.field_1350;
            lastPos = pos;
            lastTick = currentTick;
            // horizontal blocks per tick, scaled to blocks per second
            lastSpeed = (float) (Math.sqrt(dx * dx + dz * dz) * 20.0);
        }
        return lastSpeed;
    }

    String text = "";

    @Override
    public void render(class_332 context) {
        // The background is sized with getWidth, which measures text from the previous render call
        // because text is only rebuilt further down.
        if (background.isEnabled()) {
            if (roundedBackground.isEnabled()) {
                // The rounded box is the plain box shrunk by 3 pixels on every side.
                RenderUtils.roundedFill(context, getX()-(int)backgroundSize.getValue()+3, getY()-(int)backgroundSize.getValue()+3, getX()+getWidth()+(int)backgroundSize.getValue()-3, getY()+getHeight()+(int)backgroundSize.getValue()-3, backgroundColor.getValue(), false, false, 3);
            } else {
                context.method_25294(getX()-(int)backgroundSize.getValue(), getY()-(int)backgroundSize.getValue(), getX()+getWidth()+(int)backgroundSize.getValue(), getY()+getHeight()+(int)backgroundSize.getValue(), backgroundColor.getValue().getRGB());
            }
        }
        // Rounds to one decimal place: a speed of 4.47 becomes 44.7, rounds to 45, then 4.5; the
        // brackets wrap the label only when enabled.
        text = (brackets.isEnabled() ? "[" : "") + "Speed: " + Math.round(getSpeed()*10)/10.0f + (brackets.isEnabled() ? "]" : "");
        drawText(context, text, getX(), getY(), textColor.getValue().getRGB(), shadow.isEnabled());
        super.render(context);
    }


    private int getFontWidth(String text) {
        if (customFont.isEnabled() && HedgehogClient.frBig != null) {
            return (int)HedgehogClient.frBig.getStringWidth(text);
        } else return mc.field_1772.method_1727(text);
    }

    private int getFontHeight() {
        if (customFont.isEnabled() && HedgehogClient.frBig != null) {
            return (int)HedgehogClient.frBig.getStringHeight("F");
        } else return mc.field_1772.field_2000;
    }

    /**
     * With custom font on but frBig null, nothing is drawn, while the size methods fall back to
     * field_1772; the shadow flag only affects the field_1772 path.
     */
    private void drawText(class_332 context, String text, int x, int y, int color, boolean shadow) {
        if (customFont.isEnabled()) {
            if (HedgehogClient.frBig != null) {
                // Splits the packed colour, alpha included, into 0 to 1 floats; white 0xFFFFFFFF
                // becomes 1, 1, 1, 1.
                Color col = new Color(color, true);
                HedgehogClient.frBig.drawString(context, text, x, y, col.getRed()/255f, col.getGreen()/255f, col.getBlue()/255f, col.getAlpha()/255f);
            }
        } else context.method_51433(mc.field_1772, text, x, y, color, shadow);
    }

    @Override
    public int getWidth() {
        width = getFontWidth(text);

        return super.getWidth();
    }

    @Override
    public int getHeight() {
        height = getFontHeight();

        return super.getHeight();
    }
}
