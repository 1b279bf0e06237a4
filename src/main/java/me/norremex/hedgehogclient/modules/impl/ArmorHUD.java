/*
 * HUD module that draws the four armour inventory slots as item icons, either in a column or in a
 * row depending on Mode. Each damageable item can also get a durability readout. render walks the
 * slots and calls renderDurabilityBar, which draws either a bar under the icon or text placed by
 * the shared Location setting. getWidth and getHeight recompute the bounds from Mode on every
 * query, so the drag box follows the layout.
 */
package me.norremex.hedgehogclient.modules.impl;

import me.norremex.hedgehogclient.modules.Module;
import me.norremex.hedgehogclient.modules.settings.ModeSetting;

import net.minecraft.class_1799;
import net.minecraft.class_332;

public class ArmorHUD extends Module {

    public ModeSetting mode = new ModeSetting("Mode", "Vertical", "Vertical", "Horizontal");
    /**
     * Static, so every ArmorHUD instance shares one Location choice.
     */
    public static ModeSetting location = new ModeSetting("Location", "Right", "Right", "Left", "Up", "Down");
    public ModeSetting durabilityMode = new ModeSetting("Durability Mode", "Bar", "Bar", "Number", "Percentage");

    private static final int SLOT_SIZE = 16;
    private static final int SLOT_SPACING = 2;

    private static final int MODULE_WIDTH = location.isMode("Horizontal") ? SLOT_SIZE * 4 + SLOT_SPACING * 4 : SLOT_SIZE + 10;
    private static final int MODULE_HEIGHT = location.isMode("Horizontal") ? SLOT_SIZE + 10 : SLOT_SIZE * 4 + SLOT_SPACING * 4;

    public ArmorHUD() {
        super("Armor HUD", "Displays your equipped armor and durability", 10, 10, true, MODULE_HEIGHT, MODULE_WIDTH, null);
        addSettings(mode, location, durabilityMode);
    }

    @Override
    public void render(class_332 context) {
        if (mc.field_1724 == null) {
            super.render(context);
            return;
        }

        // Slots run from 3 down to 0, so index 39 is drawn first and 36 last. The offset comes
        // from i, not from the slot, so with i = 2 the icon moves 2 * 18 = 36 pixels.
        int[] armorSlots = {3, 2, 1, 0};
        for (int i = 0; i < armorSlots.length; i++) {
            class_1799 stack = mc.field_1724.method_31548().method_5438(36 + armorSlots[i]);
            int x = getX() + (mode.isMode("Horizontal") ? i * (SLOT_SIZE + SLOT_SPACING) : 0);
            int y = getY() + (mode.isMode("Vertical") ? i * (SLOT_SIZE + SLOT_SPACING) : 0);

            context.method_51427(stack, x, y);

            // Only non-empty stacks for which method_7963 is true get a readout.
            if (!stack.method_7960() && stack.method_7963()) {
                renderDurabilityBar(context, stack, x, y);
            }
        }

        super.render(context);
    }

    private void renderDurabilityBar(class_332 context, class_1799 stack, int x, int y) {
        int maxDamage = stack.method_7936();
        int damage = stack.method_7919();
        // This is the fraction of durability left. For example, 60 damage out of 240 gives 0.75,
        // which means a 12-pixel bar in green.
        float durability = 1.0f - (float) damage / maxDamage;
        int barWidth = (int) (SLOT_SIZE * durability);

        int color = getDurabilityColor(durability);
        int barY = y + SLOT_SIZE + 1;

        switch (durabilityMode.getMode()) {
            case "Bar":
                // The bar appears only when method_7986 is true. A dark 2-pixel track spans the
                // whole slot and the coloured part is drawn over it.
                if (stack.method_7986()) {
                    context.method_25294(x, barY, x + SLOT_SIZE, barY + 2, 0xFF333333);
                    context.method_25294(x, barY, x + barWidth, barY + 2, color);
                }
                break;
            case "Number": {
                // Shows remaining over maximum, such as "180/240". Down and Up anchor the text at
                // x + 8, half the slot width. Right starts 2 pixels past the icon. Left subtracts
                // the text width so the text ends 2 pixels before the icon.
                String text = maxDamage - damage + "/" + maxDamage;
                if (location.isMode("Down"))
                    context.method_25300(mc.field_1772, text, x + 8, barY, 0xFFFFFFFF);
                else if (location.isMode("Right"))
                    context.method_25303(mc.field_1772, text, x + SLOT_SIZE + SLOT_SPACING, y + SLOT_SIZE / 2 - 4, 0xFFFFFFFF);
                else if (location.isMode("Left"))
                    context.method_25303(mc.field_1772, text, x - SLOT_SPACING - mc.field_1772.method_1727(text), y + SLOT_SIZE / 2 - 4, 0xFFFFFFFF);
                else if (location.isMode("Up"))
                    context.method_25300(mc.field_1772, text, x + 8, y - mc.field_1772.field_2000 - 1, 0xFFFFFFFF);
                break;
            }
            case "Percentage": {
                // The percentage is truncated, so 179 of 240 (74.58) shows as "74%".
                String percent = (int) (((float) (maxDamage - damage) / maxDamage) * 100) + "%";
                if (location.isMode("Down"))
                    context.method_25300(mc.field_1772, percent, x + 8, barY, 0xFFFFFFFF);
                else if (location.isMode("Right"))
                    context.method_25303(mc.field_1772, percent, x + SLOT_SIZE + SLOT_SPACING, y + SLOT_SIZE / 2 - 4, 0xFFFFFFFF);
                else if (location.isMode("Left"))
                    context.method_25303(mc.field_1772, percent, x - SLOT_SPACING - mc.field_1772.method_1727(percent), y + SLOT_SIZE / 2 - 4, 0xFFFFFFFF);
                else if (location.isMode("Up"))
                    context.method_25300(mc.field_1772, percent, x + 8, y - mc.field_1772.field_2000 - 1, 0xFFFFFFFF);
                break;
            }
        }
    }

    /**
     * The thresholds are strict, so exactly 0.6 gives orange and exactly 0.3 gives red.
     */
    private int getDurabilityColor(float durability) {
        if (durability > 0.6f) return 0xFF55FF55;
        if (durability > 0.3f) return 0xFFFFAA00;
        return 0xFFFF5555;
    }

    @Override
    public int getWidth() {
        // Horizontal is 4 * 16 + 4 * 2 = 72 pixels wide and Vertical is 16 + 10 = 26. getHeight
        // swaps these two values.
        this.width = mode.isMode("Horizontal") ? SLOT_SIZE * 4 + SLOT_SPACING * 4 : SLOT_SIZE + 10;
        return super.getWidth();
    }

    @Override
    public int getHeight() {
        this.height = mode.isMode("Horizontal") ? SLOT_SIZE + 10 : SLOT_SIZE * 4 + SLOT_SPACING * 4;
        return super.getHeight();
    }
}
