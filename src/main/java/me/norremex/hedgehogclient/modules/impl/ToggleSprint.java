/*
 * Keeps sprinting on as a toggle and shows which kind of sprint is active. onKey listens on the
 * event bus for the key bound to mc.field_1690.field_1867, flipping sprinting on each press and
 * tracking whether that key is held. While sprinting is set, onTick calls method_23481(true) on
 * that same binding every tick. render picks its label from keyDown, then sprinting, then
 * method_5624, in that order, and getWidth and getHeight size the element from the last built
 * text.
 */
package me.norremex.hedgehogclient.modules.impl;

import java.awt.Color;

import me.norremex.hedgehogclient.HedgehogClient;
import me.norremex.hedgehogclient.event.impl.KeyAction;
import me.norremex.hedgehogclient.event.impl.KeyEvent;
import me.norremex.hedgehogclient.modules.settings.BooleanSetting;
import me.norremex.hedgehogclient.modules.settings.ColorSetting;
import me.norremex.hedgehogclient.modules.settings.NumberSetting;
import me.norremex.hedgehogclient.orbit.EventHandler;
import me.norremex.hedgehogclient.utils.RenderUtils;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_2960;
import net.minecraft.class_332;

public class ToggleSprint extends me.norremex.hedgehogclient.modules.Module {
    BooleanSetting background = new BooleanSetting("Background", false);
    BooleanSetting roundedBackground = new BooleanSetting("Rounded Background", true);
    NumberSetting backgroundSize = new NumberSetting("Background Size", 1, 5, 1, 2);
    ColorSetting backgroundColor = new ColorSetting("Background Color", new Color(0, 0, 0, 140));
    ColorSetting textColor = new ColorSetting("Text Color", new Color(255, 255, 255, 255));
    BooleanSetting customFont = new BooleanSetting("Custom Font", false);
    BooleanSetting shadow = new BooleanSetting("Shadow", true);
    BooleanSetting brackets = new BooleanSetting("Brackets", true);
    public ToggleSprint() {
        super("Toggle Sprint", "Toggles sprinting and/or sneaking", 0, 0, true, 9, 105, class_2960.method_60655("hedgehogclient", "icon/togglesprint.png"));
        // Subscribing here is what routes KeyEvent to onKey; without it the toggle never changes.
        HedgehogClient.EVENT_BUS.subscribe(this);
        addSettings(background, roundedBackground, backgroundSize, backgroundColor, textColor, customFont, shadow, brackets);
    }

    /**
     * sprinting starts true, so the binding is forced from the first tick until the first press
     * turns it off; keyDown mirrors whether the key is currently held.
     */
    boolean sprinting = true;
    boolean keyDown = false;
    @Override
    public void onTick() {
        // Nothing is forced while field_1724 is null.
        if (mc.field_1724 != null) {
            if (sprinting) mc.field_1690.field_1867.method_23481(true);
        }
        super.onTick();
    }

    String text = "";

    @Override
    public void render(class_332 context) {
        if (background.isEnabled()) {
            if (roundedBackground.isEnabled()) {
                RenderUtils.roundedFill(context, getX()-(int)backgroundSize.getValue()+3, getY()-(int)backgroundSize.getValue()+3, getX()+getWidth()+(int)backgroundSize.getValue()-3, getY()+getHeight()+(int)backgroundSize.getValue()-3, backgroundColor.getValue(), false, false, 3);
            } else {
                context.method_25294(getX()-(int)backgroundSize.getValue(), getY()-(int)backgroundSize.getValue(), getX()+getWidth()+(int)backgroundSize.getValue(), getY()+getHeight()+(int)backgroundSize.getValue(), backgroundColor.getValue().getRGB());
            }
        }
        // Cleared first so that, when none of the cases below holds, an empty label is drawn and
        // later measured.
        text = "";
        // Holding the key wins over the toggle: while it is held, the label reads Key Held even
        // though the same press also flipped sprinting.
        if (keyDown) {
            text =  (brackets.isEnabled() ? "[" : "") + "Sprinting (Key Held)" + (brackets.isEnabled() ? "]" : "");
        } else if (sprinting) {
            text = (brackets.isEnabled() ? "[" : "") + "Sprinting (Toggled)" + (brackets.isEnabled() ? "]" : "");
        } else if (mc.field_1724.method_5624()) {
            text = (brackets.isEnabled() ? "[" : "") + "Sprinting (Vanilla)" + (brackets.isEnabled() ? "]" : "");
        }
        drawText(context, text, getX(), getY(), textColor.getValue().getRGB(), shadow.isEnabled());
        super.render(context);
    }

    @Override
    public void renderDummy(int mouseX, int mouseY, class_332 context, boolean mouseDown) {
        // Always draws the toggled label with no background, whatever the current state; getWidth
        // still measures the text from the last render.
        drawText(context, (brackets.isEnabled() ? "[" : "") + "Sprinting (Toggled)" + (brackets.isEnabled() ? "]" : ""), getX(), getY(), textColor.getValue().getRGB(), shadow.isEnabled());
        super.renderDummy(mouseX, mouseY, context, mouseDown);
    }

    @EventHandler
    public void onKey(KeyEvent event) {
        // Events are ignored while the module is disabled, and the key code is read from the
        // current binding on each event, so a rebinding is picked up by the next event.
        if (enabled && event.key == KeyBindingHelper.getBoundKeyOf(mc.field_1690.field_1867).method_1444()) {
            if (event.action == KeyAction.PRESS) {
                sprinting = !sprinting;
            }
            // Any action other than PRESS clears keyDown, while only PRESS flips sprinting: after
            // a press and a release, the toggle keeps its new value and keyDown is false.
            keyDown = event.action == KeyAction.PRESS;
        }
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

    private void drawText(class_332 context, String text, int x, int y, int color, boolean shadow) {
        if (customFont.isEnabled()) {
            if (HedgehogClient.frBig != null) {
                Color col = new Color(color, true);
                // Splits the packed colour, alpha included, into 0 to 1 floats for frBig; the
                // shadow flag is not used on this path, and nothing is drawn when frBig is null.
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
