/*
 * HUD module that counts presses over the last second and draws them as text such as "[CPS: n]",
 * optionally over a plain or rounded background. Presses are sampled inside render by polling
 * method_1434 on mc.field_1690.field_1886 and field_1904, so counting only happens while render is
 * being called. Text uses the vanilla font, or HedgehogClient.frBig when Custom Font is on. The
 * reported width and height follow the last rendered text and the chosen font.
 */
package me.norremex.hedgehogclient.modules.impl;

import java.awt.Color;
import java.util.ArrayList;

import me.norremex.hedgehogclient.HedgehogClient;
import me.norremex.hedgehogclient.modules.Module;
import me.norremex.hedgehogclient.modules.settings.BooleanSetting;
import me.norremex.hedgehogclient.modules.settings.ColorSetting;
import me.norremex.hedgehogclient.modules.settings.ModeSetting;
import me.norremex.hedgehogclient.modules.settings.NumberSetting;
import me.norremex.hedgehogclient.utils.RenderUtils;

import net.minecraft.class_2960;
import net.minecraft.class_332;

public class CPS extends Module {

    BooleanSetting background = new BooleanSetting("Background", false);
    BooleanSetting roundedBackground = new BooleanSetting("Rounded Background", true);
    NumberSetting backgroundSize = new NumberSetting("Background Size", 1, 5, 1, 2);
    ColorSetting backgroundColor = new ColorSetting("Background Color", new Color(0, 0, 0, 140));

    ColorSetting textColor = new ColorSetting("Text Color", new Color(255, 255, 255, 255));
    ModeSetting mode = new ModeSetting("Mode", "Left", "Left", "Right", "Both");
    BooleanSetting customFont = new BooleanSetting("Custom Font", false);
    BooleanSetting shadow = new BooleanSetting("Shadow", true);
    BooleanSetting brackets = new BooleanSetting("Brackets", true);

    public CPS() {
        super("CPS", "Shows how much you are clicking per second", 10, 10, true, 9, 50, class_2960.method_60655("hedgehogclient", "icon/performance.png"));
        addSettings(background, roundedBackground, backgroundSize, backgroundColor, textColor, mode, customFont, shadow, brackets);
    }


    /**
     * Holds millisecond timestamps of the detected presses. Entries older than one second are
     * pruned on every render, so each list's size is the current rate.
     */
    private ArrayList<Long> clicks = new ArrayList<>();
    private ArrayList<Long> rightClicks = new ArrayList<>();

    /**
     * Holds the previous sampled state, so a held button counts once: only a change from released
     * to pressed adds a timestamp.
     */
    private boolean wasLeftPressed = false;
    private boolean wasRightPressed = false;

    String text = "";

    @Override
    public void render(class_332 context) {

        if (background.isEnabled()) {
            if (roundedBackground.isEnabled()) {
                // The rounded box is inset 3 pixels on each side compared with the square one.
                // With padding 2, its left edge is at getX() - 2 + 3, one pixel inside the text.
                RenderUtils.roundedFill(context, getX() - (int) backgroundSize.getValue() + 3, getY() - (int) backgroundSize.getValue() + 3, getX() + getWidth() + (int) backgroundSize.getValue() - 3, getY() + getHeight() + (int) backgroundSize.getValue() - 3, backgroundColor.getValue(), false, false, 3);
            } else {
                context.method_25294(getX() - (int) backgroundSize.getValue(), getY() - (int) backgroundSize.getValue(), getX() + getWidth() + (int) backgroundSize.getValue(), getY() + getHeight() + (int) backgroundSize.getValue(), backgroundColor.getValue().getRGB());
            }
        }

        if (mc.field_1690.field_1886.method_1434()) {
            if (!wasLeftPressed) {
                clicks.add(System.currentTimeMillis());
                wasLeftPressed = true;
            }
        } else wasLeftPressed = false;

        if (mc.field_1690.field_1904.method_1434()) {
            if (!wasRightPressed) {
                rightClicks.add(System.currentTimeMillis());
                wasRightPressed = true;
            }
        } else wasRightPressed = false;

        // A press stamped at 1000 ms still counts at 2000 ms and is dropped once the clock passes
        // 2000.
        clicks.removeIf(l -> l + 1000 < System.currentTimeMillis());
        rightClicks.removeIf(l -> l + 1000 < System.currentTimeMillis());

        // Left or Right shows a single count, and any other mode shows both, such as "[CPS: 7 |
        // 3]" with brackets on.
        text = (brackets.isEnabled() ? "[" : "") + "CPS: " + (mode.isMode("Left") ? clicks.size() : (mode.isMode("Right") ? rightClicks.size() : clicks.size() + " | " + rightClicks.size())) + (brackets.isEnabled() ? "]" : "");


        drawText(context, text, getX(), getY(), textColor.getValue().getRGB(), shadow.isEnabled());

        super.render(context);
    }

    private int getFontWidth(String text) {
        // Falls back to vanilla font metrics when frBig is null, even with Custom Font on.
        if (customFont.isEnabled() && HedgehogClient.frBig != null) {
            return (int) HedgehogClient.frBig.getStringWidth(text);
        } else {
            return mc.field_1772.method_1727(text);
        }
    }


    private int getFontHeight() {
        if (customFont.isEnabled() && HedgehogClient.frBig != null) {
            return (int) HedgehogClient.frBig.getStringHeight("F");
        } else {
            return mc.field_1772.field_2000;
        }
    }

    private void drawText(class_332 context, String text, int x, int y, int color, boolean shadow) {
        // With Custom Font on but frBig null, nothing is drawn. The custom path ignores the shadow
        // flag and splits the ARGB int into 0–1 channels, so an alpha of 140 becomes about 0.549.
        if (customFont.isEnabled()) {
            if (HedgehogClient.frBig != null) {
                Color col = new Color(color, true);
                HedgehogClient.frBig.drawString(context, text, x, y, col.getRed() / 255f, col.getGreen() / 255f, col.getBlue() / 255f, col.getAlpha() / 255f);
            }
        } else {
            context.method_51433(mc.field_1772, text, x, y, color, shadow);
        }
    }

    @Override
    public int getWidth() {
        // Width is measured from the text of the previous render, so it lags the latest counts by
        // one frame.
        this.width = getFontWidth(text);
        return super.getWidth();
    }

    @Override
    public int getHeight() {
        this.height = getFontHeight();
        return super.getHeight();
    }
}
