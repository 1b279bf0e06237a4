/*
 * Draws a centred, scrollable panel listing a module's visible settings and lets mouse and
 * keyboard edit them in place. The render method recomputes the content rectangle every frame, and
 * the click, drag and scroll handlers reuse those fields, so hit-testing always follows the last
 * drawn layout. Row positions come from summing per-row heights, and the one expanded colour
 * setting gets a taller row, so drawing and clicking agree on where each row sits. A press can
 * start a slider or colour-channel drag that later drag events update and any release ends. A
 * press on a keybind row arms capture of the next key. Escape, or a right-click outside the panel,
 * reopens the parent screen.
 */
package me.norremex.hedgehogclient.gui.modmenu;

import java.awt.Color;
import java.util.List;

import me.norremex.hedgehogclient.HedgehogClient;
import me.norremex.hedgehogclient.modules.settings.BooleanSetting;
import me.norremex.hedgehogclient.modules.settings.ColorSetting;
import me.norremex.hedgehogclient.modules.settings.KeybindSetting;
import me.norremex.hedgehogclient.modules.settings.ModeSetting;
import me.norremex.hedgehogclient.modules.settings.NumberSetting;
import me.norremex.hedgehogclient.modules.settings.Setting;
import me.norremex.hedgehogclient.modules.settings.StringSetting;
import me.norremex.hedgehogclient.utils.RenderUtils;

import net.minecraft.class_11908;
import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;

import org.lwjgl.glfw.GLFW;

public class SettingsScreen extends class_437 {

    /**
     * Its settings list is filtered again on every call to getVisibleSettings, so a visibility
     * change shows up on the next frame and the next click.
     */
    private final me.norremex.hedgehogclient.modules.Module module;
    private final class_437 parent;
    /**
     * Its height is fixed by the constructor; only x and y are updated afterwards.
     */
    private final Panel panel;

    private static final int PANEL_WIDTH  = 260;
    private static final int ROW_HEIGHT   = 13;
    private static final int PADDING      = 10;
    private static final int TOPBAR_H     = 28;
    /**
     * Extra height of the expanded colour row: four channel sliders 11 px apart, then the Rainbow
     * button 20 px above the bottom of this extra height.
     */
    private static final int COLOR_EXTRA_H = 65;

    /**
     * Pixels the rows are shifted up; kept within 0..maxScroll by both the render and scroll
     * handlers.
     */
    private int scrollOffset = 0;
    private int maxScroll    = 0;

    /**
     * Set when a number row is pressed, fed by drag events, and cleared by any button release.
     */
    private NumberSetting   draggingSlider      = null;
    private KeybindSetting  listeningKeybind    = null;
    /**
     * At most one colour setting is expanded at a time; it is compared by identity.
     */
    private ColorSetting    expandedColor       = null;
    /**
     * -1 while no channel is dragged, otherwise 0..3 for red, green, blue and alpha.
     */
    private int             draggingChannel     = -1;

    /**
     * Written only during rendering; until the first frame all are zero, so the click handler's
     * content-area check rejects every press.
     */
    private int contentX, contentY, contentW, contentH;

    public SettingsScreen(class_437 parent, me.norremex.hedgehogclient.modules.Module module) {
        super(class_2561.method_43470(module.name + " Settings"));
        this.parent = parent;
        this.module = module;

        List<Setting> settings = getVisibleSettings();
        // Sizing uses the collapsed row height and the visible count at construction. Ten settings
        // need 28 + 10 + 130 + 10 = 178 px. Anything taller than 280 is left to scrolling.
        int neededH = TOPBAR_H + PADDING + settings.size() * ROW_HEIGHT + PADDING;
        int panelH  = Math.min(neededH, 280);

        // The panel is centred on the scaled window size, at construction and again in
        // method_25426 when the window is resized. For example, a 640x360 window and a panel
        // height of 178 give a panel at (190, 91).
        int wx = class_310.method_1551().method_22683().method_4486();
        int wy = class_310.method_1551().method_22683().method_4502();
        panel = new Panel(wx / 2 - PANEL_WIDTH / 2, wy / 2 - panelH / 2,
                PANEL_WIDTH, panelH, new Color(30, 30, 30, 210), true, false);
    }

    @Override
    protected void method_25426() {
        // Only the position is recentred; the height chosen in the constructor is kept.
        panel.x = this.field_22789 / 2 - PANEL_WIDTH / 2;
        panel.y = this.field_22790 / 2 - panel.height / 2;
    }

    private List<Setting> getVisibleSettings() {
        return module.settings.stream().filter(Setting::isVisible).toList();
    }

    /**
     * An expanded colour row is 13 + 65 = 78 px tall; every other row is 13 px.
     */
    private int rowHeight(Setting s) {
        return s == expandedColor ? ROW_HEIGHT + COLOR_EXTRA_H : ROW_HEIGHT;
    }

    /**
     * Sums the heights of all earlier rows, then subtracts the scroll. With rows of 13, 78 and 13
     * px and no scroll, row 2 starts at contentY + 91.
     */
    private int rowY(int i, List<Setting> settings) {
        int y = contentY - scrollOffset;
        for (int j = 0; j < i; j++) y += rowHeight(settings.get(j));
        return y;
    }

    private int totalContentH(List<Setting> settings) {
        int h = 0;
        for (Setting s : settings) h += rowHeight(s);
        return h;
    }

    /**
     * Overlap test, so rows cut off at the top or bottom edge are still drawn and the clipping
     * trims them.
     */
    private boolean rowVisible(int rowAbsY, int rh) {
        return rowAbsY + rh > contentY && rowAbsY < contentY + contentH;
    }

    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        panel.render(ctx, mouseX, mouseY, delta);

        // For a 260x178 panel this gives a 240x130 content area, starting 10 px in and 38 px down.
        contentX = panel.x + PADDING;
        contentY = panel.y + TOPBAR_H + PADDING;
        contentW = panel.width - PADDING * 2;
        contentH = panel.height - TOPBAR_H - PADDING * 2;

        List<Setting> settings = getVisibleSettings();
        // maxScroll follows the current row heights, so opening a colour picker can make a short
        // list scrollable, and closing it pulls the offset back within the new limit.
        maxScroll = Math.max(0, totalContentH(settings) - contentH);
        scrollOffset = Math.min(scrollOffset, maxScroll);

        // Rows drawn between this call and the matching call after the loop are clipped to the
        // content rectangle.
        ctx.method_44379(contentX, contentY, contentX + contentW, contentY + contentH);
        for (int i = 0; i < settings.size(); i++) {
            Setting s  = settings.get(i);
            int     ry = rowY(i, settings);
            int     rh = rowHeight(s);
            if (!rowVisible(ry, rh)) continue;
            renderRow(ctx, s, contentX, ry, contentW, mouseX, mouseY);
        }
        ctx.method_44380();

        if (maxScroll > 0) {
            int trackH = contentH;
            // The thumb is proportional to the visible share, at least 16 px. With contentH 130
            // and maxScroll 65, it is 130*130/195 = 86 px, and at full scroll it sits 44 px below
            // contentY.
            int thumbH = Math.max(16, trackH * contentH / (contentH + maxScroll));
            int thumbY = contentY + (int)((float) scrollOffset / maxScroll * (trackH - thumbH));
            int trackX = panel.x + panel.width - 4;
            RenderUtils.roundedFill(ctx, trackX, contentY, trackX + 3, contentY + trackH,
                    new Color(60, 60, 60, 180), false, false, 1);
            RenderUtils.roundedFill(ctx, trackX, thumbY, trackX + 3, thumbY + thumbH,
                    new Color(160, 160, 160, 200), false, false, 1);
        }

        super.method_25394(ctx, mouseX, mouseY, delta);
    }

    /**
     * Picks the widget by setting type; types not matched by any branch draw nothing, not even a
     * label.
     */
    private void renderRow(class_332 ctx, Setting setting, int x, int y, int w,
                           int mouseX, int mouseY) {
        int labelColor = 0xFFFFFFFF;
        int valueColor = 0xFFFFFFFF;
        int labelX     = x + 4;
        int labelY     = y + 2;

        // Only the top 11 px count as hovered, the same band the click handler accepts, so an open
        // picker below a colour row is never highlighted.
        boolean hovered = mouseX >= x && mouseX <= x + w && mouseY >= y && mouseY <= y + ROW_HEIGHT - 2;
        if (hovered)
            RenderUtils.roundedFill(ctx, x, y, x + w, y + ROW_HEIGHT - 2,
                    new Color(255, 255, 255, 15), false, false, 2);

        if (setting instanceof BooleanSetting bs) {
            drawText(ctx, setting.getName(), labelX, labelY, labelColor);
            boolean on = bs.isEnabled();
            Color bg = on ? new Color(80, 200, 120, 220) : new Color(80, 80, 80, 220);
            // A 12x4 toggle track at the right edge; the knob sits at its left end when off and
            // its right end when on.
            int tw = 12, th = 4, tx = x + w - tw - 4, ty = y + 5 - th / 2;
            RenderUtils.roundedFill(ctx, tx, ty, tx + tw, ty + th, bg, false, false, th / 2);
            int knobX = on ? tx + tw - th + 1 : tx + 1;
            RenderUtils.roundedFill(ctx, knobX, ty + 1, knobX + th - 2, ty + th - 1,
                    new Color(255, 255, 255, 240), false, false, (th - 2) / 2);

        } else if (setting instanceof NumberSetting ns) {
            drawText(ctx, setting.getName() + ": " + formatDouble(ns.getValue()),
                    labelX, labelY - 3, labelColor);
            int sw = w - 8, sh = 2, sx = x + 4, sy = labelY + 5;
            RenderUtils.roundedFill(ctx, sx, sy, sx + sw, sy + sh,
                    new Color(60, 60, 60, 220), false, false, 1);
            // The fraction is clamped before use, so a value outside min..max draws an empty or
            // full bar. With min 0, max 10, value 2.5 and a 232 px track, the fill is 58 px.
            double pct   = (ns.getValue() - ns.getMin()) / (ns.getMax() - ns.getMin());
            int    fillW = (int)(sw * Math.max(0, Math.min(1, pct)));
            if (fillW > 0) RenderUtils.roundedFill(ctx, sx, sy, sx + fillW, sy + sh,
                    new Color(100, 180, 255, 230), false, false, 1);
            // The 4 px knob is centred on the end of the fill.
            int    kx = sx + fillW - 2;
            Color  kc = draggingSlider == ns ? new Color(200, 230, 255, 255) : new Color(160, 200, 255, 240);
            RenderUtils.roundedFill(ctx, kx, sy - 1, kx + 4, sy + sh + 1, kc, false, false, 2);

        } else if (setting instanceof ModeSetting ms) {
            drawText(ctx, setting.getName(), labelX, labelY, labelColor);
            String mode = ms.getMode();
            int    tw   = textWidth(mode) + 6;
            int    ty   = y + 5 - 2;
            int    tx   = x + w - tw - 4;
            RenderUtils.roundedFill(ctx, tx, ty, tx + tw, ty + 5, new Color(50, 50, 80, 220), false, false, 3);
            drawText(ctx, mode, tx + 3, ty - 1, valueColor);

        } else if (setting instanceof ColorSetting cs) {
            renderColorRow(ctx, cs, x, y, w, mouseX, mouseY, labelX, labelY, labelColor);

        } else if (setting instanceof KeybindSetting ks) {
            drawText(ctx, setting.getName(), labelX, labelY, labelColor);
            boolean listening = listeningKeybind == ks;
            // While this row waits for a key, a prompt replaces the current key name.
            String  keyStr    = listening ? "> Press key <" : "[" + ks.getStringKey() + "]";
            drawText(ctx, keyStr, x + w - textWidth(keyStr) - 8, labelY, 0xFFFFFFFF);

        } else if (setting instanceof StringSetting ss) {
            drawText(ctx, setting.getName(), labelX, labelY, labelColor);
            drawText(ctx, ss.getValue(), x + w - textWidth(ss.getValue()) - 8, labelY, 0xFFFFFFFF);
        }
    }

    /**
     * Draws the header row with its swatch. Only when this setting is the expanded one does it
     * also draw the four channel sliders and the Rainbow button in the extra height below.
     */
    private void renderColorRow(class_332 ctx, ColorSetting cs,
                                int x, int y, int w,
                                int mouseX, int mouseY,
                                int labelX, int labelY, int labelColor) {
        boolean open = cs == expandedColor;

        drawText(ctx, cs.getName(), labelX, labelY, labelColor);

        if (cs.rainbow) {
            int rx = labelX + textWidth(cs.getName()) + 6;
            RenderUtils.roundedFill(ctx, rx - 1, labelY + 2, rx + textWidth("Rainbow") + 1, labelY + 6,
                    new Color(50, 50, 80, 220), false, false, 2);
            drawText(ctx, "Rainbow", rx, labelY + 1, 0xFFFFFFFF);
        }

        // Swatch and sliders show the stored base colour, not the animated rainbow value.
        Color c   = cs.getValueWithoutRainbow();
        int   sw  = 2;
        int   sx  = x + w - sw - 4 - 5;
        int   sy  = y + 5 - sw / 2;
        RenderUtils.roundedFill(ctx, sx - 1, sy - 1, sx + sw + 1, sy + sw + 1,
                open ? new Color(200, 200, 255, 220) : new Color(150, 150, 150, 160), false, false, 3);
        RenderUtils.roundedFill(ctx, sx, sy, sx + sw, sy + sw, c, false, false, 2);

        if (!open) return;

        int pickerX = x + 4;
        int pickerW = w - 8;
        int py      = y + ROW_HEIGHT + 2;
        int sliderH = 3;
        int gap     = 11;
        String[] chLabels = { "R", "G", "B", "A" };
        int[]    channels = { c.getRed(), c.getGreen(), c.getBlue(), c.getAlpha() };
        Color[]  barColors = {
                new Color(200, 60,  60,  220),
                new Color( 60,200,  60,  220),
                new Color( 60,120, 220, 220),
                new Color(180,180, 180,  220)
        };
        // Labels are measured against the widest text, so all four tracks start at the same x.
        // handleColorPickerClick and the drag handler repeat this arithmetic, and it must stay in
        // step with them.
        String sampleLabel = "A: 255";
        int labelW = textWidth(sampleLabel) + 4;
        int trackX = pickerX + labelW;
        int trackW = pickerW - labelW;

        RenderUtils.roundedFill(ctx, x, py - 2, x + w, py + COLOR_EXTRA_H - 8,
                new Color(20, 20, 20, 160), false, false, 3);

        for (int ch = 0; ch < 4; ch++) {
            int sliderY = py + ch * gap;
            int val     = channels[ch];
            // Each track sits 3 px below its label's top, at py + ch*11 + 3, which is the y the
            // click test expects.
            int trackMidY = sliderY + sliderH;
            drawText(ctx, chLabels[ch] + ": " + val, pickerX, sliderY, 0xFFFFFFFF);
            RenderUtils.roundedFill(ctx, trackX, trackMidY, trackX + trackW, trackMidY + sliderH,
                    new Color(55, 55, 55, 220), false, false, 2);
            // A value of 128 on a 150 px track fills 75 px.
            int fillW = (int)(trackW * (val / 255.0));
            if (fillW > 0) RenderUtils.roundedFill(ctx, trackX, trackMidY, trackX + fillW, trackMidY + sliderH,
                    barColors[ch], false, false, 2);
            boolean draggingThis = draggingChannel == ch;
            Color kc  = draggingThis ? new Color(255, 255, 255, 255) : new Color(210, 210, 210, 240);
            int   kx  = trackX + fillW - sliderH / 2;
            RenderUtils.roundedFill(ctx, kx - 1, trackMidY - 1, kx + sliderH / 2 + 2, trackMidY + sliderH + 1,
                    kc, false, false, 2);
        }

        // The button starts 45 px below the picker top and is 7 px tall, matching the band tested
        // on click.
        int btnY  = py + COLOR_EXTRA_H - 20;
        int btnW  = textWidth("Rainbow") + 4;
        Color btnBg = cs.rainbow ? new Color(80, 50, 120, 220) : new Color(50, 50, 50, 200);
        RenderUtils.roundedFill(ctx, pickerX, btnY, pickerX + btnW, btnY + 7, btnBg, false, false, 3);
        drawText(ctx, "Rainbow", pickerX + 2, btnY + 1, 0xFFFFFFFF);
    }

    @Override
    public boolean method_25402(class_11909 click, boolean doubled) {
        double mouseX = click.comp_4798();
        double mouseY = click.comp_4799();
        int    button = click.method_74245();

        // Right-clicking anywhere outside the panel closes the screen.
        if (button == GLFW.GLFW_MOUSE_BUTTON_RIGHT && !insidePanel(mouseX, mouseY)) {
            method_25419();
            return true;
        }
        if (button != GLFW.GLFW_MOUSE_BUTTON_LEFT) return super.method_25402(click, doubled);

        // Any left press cancels key capture first; pressing the same keybind row re-arms it
        // through handleRowClick.
        listeningKeybind = null;
        // Rows and the picker take clicks only inside the content area, where the scissor lets
        // them show.
        if (mouseY < contentY || mouseY >= contentY + contentH) return super.method_25402(click, doubled);
        List<Setting> settings = getVisibleSettings();

        // The picker is tested before the rows because it lies inside the expanded row's extra
        // height, below the 11 px band the row test accepts.
        if (expandedColor != null) {
            int idx = settings.indexOf(expandedColor);
            if (idx >= 0) {
                int ry         = rowY(idx, settings);
                int pickerTopY = ry + ROW_HEIGHT + 2;
                int pickerBotY = ry + ROW_HEIGHT + COLOR_EXTRA_H;
                if (mouseX >= contentX && mouseX <= contentX + contentW
                        && mouseY >= pickerTopY && mouseY <= pickerBotY) {
                    handleColorPickerClick(expandedColor, mouseX, mouseY, pickerTopY);
                    return true;
                }
            }
        }

        // Only the top 11 px of each row react; presses in the gaps or in the picker's margins
        // fall through to the superclass.
        for (int i = 0; i < settings.size(); i++) {
            int ry = rowY(i, settings);
            if (mouseY >= ry && mouseY < ry + ROW_HEIGHT - 2
                    && mouseX >= contentX && mouseX <= contentX + contentW) {
                handleRowClick(settings.get(i), mouseX, ry);
                return true;
            }
        }
        return super.method_25402(click, doubled);
    }

    private void handleRowClick(Setting setting, double mouseX, int rowY) {
        if (setting instanceof BooleanSetting bs) {
            bs.toggle();
        } else if (setting instanceof NumberSetting ns) {
            draggingSlider = ns;
            applySliderValue(ns, mouseX);
        } else if (setting instanceof ModeSetting ms) {
            ms.cycle();
        } else if (setting instanceof ColorSetting cs) {
            // Pressing the open colour row closes it; pressing another colour row moves the picker
            // there. Either way, any channel drag stops.
            expandedColor  = expandedColor == cs ? null : cs;
            draggingChannel = -1;
        } else if (setting instanceof KeybindSetting ks) {
            listeningKeybind = ks;
        }
    }

    /**
     * Rebuilds the geometry used by renderColorRow: contentW - 8 - labelW equals that method's
     * pickerW - labelW.
     */
    private void handleColorPickerClick(ColorSetting cs, double mouseX, double mouseY, int pickerTopY) {
        String sampleLabel = "A: 255";
        int    labelW      = textWidth(sampleLabel) + 4;
        int    pickerX     = contentX + 4;
        int    trackX      = pickerX + labelW;
        int    trackW      = contentW - 8 - labelW;

        // The button band is checked first and spans the whole content width, since x is not
        // tested.
        int btnY = pickerTopY + COLOR_EXTRA_H - 20;
        if (mouseY >= btnY && mouseY <= btnY + 7) {
            cs.setRainbow(!cs.rainbow);
            return;
        }
        for (int ch = 0; ch < 4; ch++) {
            // Accepts a 6 px band around each 3 px track. For the blue channel (ch 2) the track is
            // at pickerTopY + 25, so y from +24 to +29 hits.
            int trackMidY = pickerTopY + ch * 11 + 3;
            if (mouseY >= trackMidY - 1 && mouseY <= trackMidY + 4
                    && mouseX >= trackX && mouseX <= trackX + trackW) {
                draggingChannel = ch;
                applyChannelValue(cs, ch, mouseX, trackX, trackW);
                return;
            }
        }
    }

    @Override
    public boolean method_25403(class_11909 click, double dx, double dy) {
        double mouseX = click.comp_4798();
        // Slider drags take priority and use only x, so vertical movement while dragging is
        // ignored.
        if (draggingSlider != null) {
            applySliderValue(draggingSlider, mouseX);
            return true;
        }
        // A channel drag needs the picker to still be open; closing it also resets
        // draggingChannel.
        if (draggingChannel >= 0 && expandedColor != null) {
            int pickerX = contentX + 4;
            int labelW  = textWidth("A: 255") + 4;
            int trackX  = pickerX + labelW;
            int trackW  = contentW - 8 - labelW;
            applyChannelValue(expandedColor, draggingChannel, mouseX, trackX, trackW);
            return true;
        }
        return super.method_25403(click, dx, dy);
    }

    @Override
    public boolean method_25406(class_11909 click) {
        // Every release ends both kinds of drag, whichever button was let go.
        draggingSlider  = null;
        draggingChannel = -1;
        return super.method_25406(click);
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double hAmount, double vAmount) {
        if (insidePanel(mouseX, mouseY)) {
            // Each wheel step moves one row height, and a positive amount scrolls up. At offset
            // 20, a step of -1 gives 33, which is then clamped to 0..maxScroll.
            scrollOffset = (int) Math.max(0, Math.min(maxScroll, scrollOffset - vAmount * ROW_HEIGHT));
            return true;
        }
        return super.method_25401(mouseX, mouseY, hAmount, vAmount);
    }

    @Override
    public boolean method_25404(class_11908 input) {
        int keyCode = input.comp_4795();
        // While capturing, the next key is consumed: Escape cancels without changing the binding,
        // and any other key code becomes the new binding.
        if (listeningKeybind != null) {
            if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
                listeningKeybind = null;
            } else {
                listeningKeybind.setKey(keyCode);
                listeningKeybind = null;
            }
            return true;
        }
        if (keyCode == GLFW.GLFW_KEY_ESCAPE) { method_25419(); return true; }
        return super.method_25404(input);
    }

    @Override
    public void method_25419() {
        // Closing switches straight back to the screen given as parent.
        class_310.method_1551().method_1507(parent);
    }

    private void applySliderValue(NumberSetting ns, double mouseX) {
        int    sx  = contentX + 4;
        int    sw  = contentW - 8;
        // The slider spans the content width less 4 px each side. With contentX 200, track width
        // 240 and mouseX 320, pct is 0.5, giving 5 for a 0..10 setting.
        double pct = Math.max(0, Math.min(1, (mouseX - sx) / sw));
        double newVal = ns.getMin() + pct * (ns.getMax() - ns.getMin());
        ns.setValue(newVal);
    }

    private void applyChannelValue(ColorSetting cs, int channel, double mouseX, int trackX, int trackW) {
        double pct = Math.max(0, Math.min(1, (mouseX - trackX) / trackW));
        // Truncation means 255 is reached only at the far right end; the midpoint gives 127.
        int val = (int)(pct * 255);
        // The other three channels are taken from the base colour, so a drag never writes a
        // rainbow colour back.
        Color old = cs.getValueWithoutRainbow();
        Color c = switch (channel) {
            case 0 -> new Color(val, old.getGreen(), old.getBlue(), old.getAlpha());
            case 1 -> new Color(old.getRed(), val, old.getBlue(), old.getAlpha());
            case 2 -> new Color(old.getRed(), old.getGreen(), val, old.getAlpha());
            case 3 -> new Color(old.getRed(), old.getGreen(), old.getBlue(), val);
            default -> old;
        };
        cs.setValue(c);
    }

    private boolean insidePanel(double mx, double my) {
        return mx >= panel.x && mx <= panel.x + panel.width
                && my >= panel.y && my <= panel.y + panel.height;
    }

    /**
     * Text is silently skipped while the small font is null; textWidth then reports 0 as well.
     */
    private void drawText(class_332 ctx, String text, int x, int y, int color) {
        if (HedgehogClient.frSmall != null) {
            // Color(int) ignores the top byte and sets alpha to 255, so text drawn through this
            // overload is always opaque.
            Color col = new Color(color);
            HedgehogClient.frSmall.drawString(ctx, text, x, y,
                    col.getRed()   / 255f, col.getGreen() / 255f,
                    col.getBlue()  / 255f, col.getAlpha() / 255f);
        }
    }

    private void drawText(class_332 ctx, String text, int x, int y, Color color) {
        drawText(ctx, text, x, y, color.getRGB());
    }

    private int textWidth(String text) {
        if (HedgehogClient.frSmall != null)
            return (int) HedgehogClient.frSmall.getStringWidth(text);
        return 0;
    }

    private String formatDouble(double d) {
        // Whole numbers print with no decimals. Others round to two places and drop trailing zeros
        // and a dangling point, so 0.10 prints as "0.1".
        if (d == (long) d) return String.valueOf((long) d);
        return String.format("%.2f", d).replaceAll("0+$", "").replaceAll("\\.$", "");
    }

    /**
     * Overridden with an empty body, so nothing is drawn for this step.
     */
    @Override public void method_25420(class_332 ctx, int mx, int my, float delta) {}
}
