/*
 * Draws a grid of key boxes whose positions are offsets from the module's own position, each
 * showing a label and reacting to whether its class_304 binding reports method_1434. setKeyList
 * builds the Key objects and fills the keys list from the Movement Keys, Mouse Buttons and Space
 * Bar toggles; it runs on enable and on the first render if no list exists yet. Every render
 * advances each Key's progress toward 1 or 0 by elapsed milliseconds, then dispatches to the Fade,
 * Scale or plain drawing path, all of which end in renderKey for the fill and centred label.
 */
package me.norremex.hedgehogclient.modules.impl;

import java.awt.Color;
import java.util.ArrayList;

import me.norremex.hedgehogclient.HedgehogClient;
import me.norremex.hedgehogclient.modules.settings.BooleanSetting;
import me.norremex.hedgehogclient.modules.settings.ColorSetting;
import me.norremex.hedgehogclient.modules.settings.ModeSetting;

import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_332;

public class KeyStrokes extends me.norremex.hedgehogclient.modules.Module {

    ColorSetting textColor = new ColorSetting("Text Color", new Color(255, 255, 255, 255));
    ColorSetting textPressedColor = new ColorSetting("Text Pressed Color", new Color(0, 0, 0, 255));
    ColorSetting backgroundColor = new ColorSetting("Background Color", new Color(0, 0, 0, 120));
    ColorSetting backgroundPressedColor = new ColorSetting("Background Pressed Color", new Color(255, 255, 255, 120));
    /**
     * The mode string is compared in render; "None" and any unknown mode both take the instant
     * colour path.
     */
    ModeSetting animations = new ModeSetting("Animations", "Fade", "Fade", "Scale", "None");
    BooleanSetting customFont = new BooleanSetting("Custom Font", false);
    BooleanSetting shadow = new BooleanSetting("Text Shadow", true);
    BooleanSetting movekeys = new BooleanSetting("Movement Keys", true);
    BooleanSetting mousebuttons = new BooleanSetting("Mouse Buttons", true);
    BooleanSetting jump = new BooleanSetting("Space Bar", true);
    BooleanSetting arrows = new BooleanSetting("Arrows", false);

    public KeyStrokes() {
        super("Keystrokes", "Shows when you press a key", 580, 0, true, 80, 60, class_2960.method_60655("hedgehogclient", "icon/keystrokes.png"));
        this.addSettings(textColor, textPressedColor, backgroundColor, backgroundPressedColor, animations, customFont, shadow, movekeys, mousebuttons, jump, arrows);
    }

    @Override
    public void onEnable() {
        // Rebuilding here resets every key's progress to 0 and picks up setting changes; toggles
        // changed while enabled take effect only when setKeyList runs again.
        setKeyList();
        super.onEnable();
    }

    /**
     * Kept as fields so render can use W being null as the sign that setKeyList has never run.
     */
    public Key W;
    public Key A;
    public Key S;
    public Key D;
    public Key LMB;
    public Key RMB;
    public Key Jump;
    
    /**
     * Only keys in this list are animated and drawn; the public key fields can hold objects that
     * are absent from it.
     */
    ArrayList<Key> keys = new ArrayList<>();

    public void setKeyList() {
        // Clearing first stops repeated calls from adding the same slots twice.
        keys.clear();
        
        // Offsets are from the module origin: W at 21,1 sits above S at 21,21, with A and D 20 to
        // either side, and the two 28-wide mouse buttons share row 41. Fresh Key objects mean
        // Jump.y below starts at 41 on each call.
        W = new Key("W", mc.field_1690.field_1894, 21, 1, 18, 18);
        A = new Key("A", mc.field_1690.field_1913, 1, 21, 18, 18);
        S = new Key("S", mc.field_1690.field_1881, 21, 21, 18, 18);
        D = new Key("D", mc.field_1690.field_1849, 41, 21, 18, 18);
        LMB = new Key("LMB", mc.field_1690.field_1886, 1, 41, 28, 18);
        RMB = new Key("RMB", mc.field_1690.field_1904, 31, 41, 28, 18);
        Jump = new Key("-----", mc.field_1690.field_1903, 1, 41, 58, 18);

        // The four escaped strings replace only the labels of the movement keys; they are set
        // before the keys are added, so the list holds the changed objects.
        if(arrows.isEnabled()) {
            W.text = "\uD83E\uDC91";
            A.text = "\uD83E\uDC90";
            D.text = "\uD83E\uDC92";
            S.text = "\uD83E\uDC93";
        }

        if(movekeys.isEnabled()) {
            keys.add(W);
            keys.add(A);
            keys.add(S);
            keys.add(D);
        }

        if(mousebuttons.isEnabled()) {
            keys.add(LMB);
            keys.add(RMB);
        }

        if(jump.isEnabled()) {
            if(mousebuttons.isEnabled()) {
                // Moves the space bar from y 41 to 61 so it sits under the mouse buttons instead
                // of overlapping them.
                Jump.y += 20;
            }
            keys.add(Jump);
        }
    }

    /**
     * Progress units per millisecond: a full press or release takes about 1 / 0.015, roughly 67
     * ms, so at 16 ms per frame each step is 0.24.
     */
    private static final float ANIM_SPEED = 0.015f;

    /**
     * Interpolates each 8-bit channel separately; masking with 0xFF after the shift keeps alpha
     * positive even when the sign bit is set. The cast truncates toward zero: red 0 to 255 at t
     * 0.5 gives 127. t is expected between 0 and 1, which progress keeps.
     */
    private static int lerpColor(int from, int to, float t) {
        int fa  = (from >> 24) & 0xFF;
        int fr = (from >> 16) & 0xFF;
        int fg = (from >> 8) & 0xFF;
        int fb = from & 0xFF;

        int ta  = (to >> 24) & 0xFF;
        int tr = (to >> 16) & 0xFF;
        int tg = (to >> 8) & 0xFF;
        int tb = to & 0xFF;

        int a = fa + (int)((ta - fa) * t);
        int r = fr + (int)((tr - fr) * t);
        int g = fg + (int)((tg - fg) * t);
        int b = fb + (int)((tb - fb) * t);
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    @Override
    public void render(class_332 context) {
        // Covers a render that happens before onEnable has built the list.
        if (W == null) {
            setKeyList();
        }
        // The push and pop bracket all keys so the matrix stack is back at the same depth when
        // super.render runs.
        context.method_51448().pushMatrix();
        long now = System.currentTimeMillis();

        for (Key key : keys) {
            boolean pressed = key.keyBinding.method_1434();
            float target = pressed ? 1.0f : 0.0f;

            // Delta is measured per key from its own lastFrameTime, which starts at Key
            // construction; a long gap since the last render gives a large step and the key simply
            // snaps to its target.
            long delta = now - key.lastFrameTime;
            key.lastFrameTime = now;
            float step = ANIM_SPEED * delta;
            float diff = target - key.progress;
            // Moves by at most one step and snaps when within it, so progress never overshoots:
            // from 0.9 toward 1 with a 0.24 step it lands on exactly 1. Progress advances in every
            // mode, so switching modes mid-press continues smoothly.
            key.progress = Math.abs(diff) <= step ? target : key.progress + Math.signum(diff) * step;

            String mode = animations.getMode();
            if ("Scale".equals(mode)) {
                renderScale(context, key, now);
            } else if ("Fade".equals(mode)) {
                renderFade(context, key);
            } else {
                // Without animation, colours switch in the same frame the binding's state changes.
                int bgColor = pressed ? backgroundPressedColor.getValue().getRGB() : backgroundColor.getValue().getRGB();
                int txtColor = pressed ? textPressedColor.getValue().getRGB() : textColor.getValue().getRGB();
                renderKey(context, key, key.getX(), key.getY(), key.getWidth(), key.getHeight(), bgColor, txtColor);
            }
        }
        context.method_51448().popMatrix();

        super.render(context);
    }

    private void renderFade(class_332 context, Key key) {
        // Progress 0 gives the idle colours and 1 the pressed ones; a release fades back along the
        // same line.
        int bgColor = lerpColor(backgroundColor.getValue().getRGB(), backgroundPressedColor.getValue().getRGB(), key.progress);
        int txtColor = lerpColor(textColor.getValue().getRGB(), textPressedColor.getValue().getRGB(), key.progress);
        renderKey(context, key, key.getX(), key.getY(), key.getWidth(), key.getHeight(), bgColor, txtColor);
    }

    private void renderScale(class_332 context, Key key, long now) {
        boolean pressed = key.keyBinding.method_1434();
        // Grows the key by up to 12 percent at full progress, so an 18 px box is drawn about 20.16
        // px wide.
        float scale = 1.0f + 0.12f * key.progress;
        // cx and cy are the key's centre in screen coordinates, since renderKey also adds getX and
        // getY.
        float cx = getX() + key.getX() + key.getWidth() / 2f;
        float cy = getY() + key.getY() + key.getHeight() / 2f;
        int scaledW = Math.round(key.getWidth() * scale);
        int scaledH = Math.round(key.getHeight() * scale);
        int scaledX = Math.round(cx - scaledW / 2f);
        int scaledY = Math.round(cy - scaledH / 2f);

        // Only the size animates here; colours switch immediately on the binding's state, unlike
        // Fade.
        int bgColor = pressed ? backgroundPressedColor.getValue().getRGB() : backgroundColor.getValue().getRGB();
        int txtColor = pressed ? textPressedColor.getValue().getRGB() : textColor.getValue().getRGB();

        context.method_51448().pushMatrix();
        // Translating to the centre, scaling and translating back makes the key grow around its
        // middle rather than its top-left corner.
        context.method_51448().translate(cx, cy, context.method_51448());
        context.method_51448().scale(scale, scale, context.method_51448());
        context.method_51448().translate(-cx, -cy, context.method_51448());
        renderKey(context, key, key.getX(), key.getY(), key.getWidth(), key.getHeight(), bgColor, txtColor);
        context.method_51448().popMatrix();
    }

    private void renderKey(class_332 context, Key key, int kx, int ky, int kw, int kh, int bgColor, int txtColor) {
        int x0 = this.getX() + kx;
        int y0 = this.getY() + ky;
        int x1 = x0 + kw;
        int y1 = y0 + kh;

        context.method_25294(x0, y0, x1, y1, bgColor);

        // Centring uses integer halves: an 18 wide box with a 6 wide label puts the label 9 - 3 =
        // 6 pixels in.
        int textWidth = getFontWidth(key.getText());
        // The -1 for labels containing a dash balances the second copy drawn one pixel right, so
        // the pair stays centred.
        int tx = x0 + kw / 2 - textWidth / 2 + (key.text.contains("-") ? -1 : 0);
        int ty = y0 + kh / 2 - getFontHeight() / 2;
        drawText(context, key.getText(), tx, ty, txtColor, shadow.isEnabled());
        // dashes are drawn a second time one pixel to the right to thicken them
        if (key.text.contains("-")) {
            drawText(context, key.getText(), tx+1, ty, txtColor, shadow.isEnabled());
        }
    }

    private int getFontWidth(String text) {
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
        // An unloaded custom font falls back to the vanilla draw here, matching getFontWidth and
        // getFontHeight so the label is still shown and centred. Alpha is kept via Color(int,
        // true), and shadow affects only the vanilla path.
        if (customFont.isEnabled() && HedgehogClient.frBig != null) {
            Color col = new Color(color, true);
            HedgehogClient.frBig.drawString(context, text, x, y, col.getRed()/255F, col.getGreen()/255F, col.getBlue()/255F, col.getAlpha()/255F);
        } else {
            context.method_51433(mc.field_1772, text, x, y, color, shadow);
        }
    }

    private static float clamp(float v, float min, float max) {
        return Math.max(min, Math.min(max, v));
    }

    /**
     * Non-static inner class, so each Key keeps a reference to its KeyStrokes; x and y are offsets
     * from the module origin, and progress plus lastFrameTime carry the animation state between
     * frames.
     */
    public class Key {
        public String text;
        public final class_304 keyBinding;
        public int x;
        public int y;
        public int width;
        public int height;
        public float progress = 0f;
        /**
         * Timing starts when the Key is built, so the first render's delta is the time since
         * setKeyList ran.
         */
        public long lastFrameTime = System.currentTimeMillis();
        
        public Key(String text, class_304 keyBinding, int x, int y, int width, int height) {
            this.text = text;
            this.keyBinding = keyBinding;
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public String getText() {
            return text;
        }

        public int getX() {
            return x;
        }

        public int getY() {
            return y;
        }
    }
}
