// Stand-in for Minecraft 1.21.11's InventoryScreen (intermediary class_490): the player's inventory, drawn here as
// its panel and title.
package net.minecraft;

public class class_490 extends class_437 {
    private static final int PANEL_WIDTH = 176;
    private static final int PANEL_HEIGHT = 166;

    public class_490(class_1657 player) {
        super(class_2561.method_43471("Crafting"));
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        int x = (field_22789 - PANEL_WIDTH) / 2;
        int y = (field_22790 - PANEL_HEIGHT) / 2;
        // Draws only a flat panel and title, with none of the slots, items or player model of
        // Minecraft's inventory.
        context.method_25294(x, y, x + PANEL_WIDTH, y + PANEL_HEIGHT, 0xFFC6C6C6);
        context.method_51433(field_22793, field_22785.getString(), x + 97, y + 8, 0xFF404040, false);
        super.method_25394(context, mouseX, mouseY, delta);
    }
}
