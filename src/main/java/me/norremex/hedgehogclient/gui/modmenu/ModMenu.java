/*
 * Lays out one button per module in a grid inside a centred translucent panel; pressing a button
 * toggles its module. method_25426 rebuilds both the buttons and moduleEntries, a list holding
 * each button's bounds, so the right-click hit test in method_25402 always matches the current
 * layout. A right click on a module with settings opens a SettingsScreen for it.
 */
package me.norremex.hedgehogclient.gui.modmenu;

import java.awt.Color;
import java.util.ArrayList;

import me.norremex.hedgehogclient.gui.ModuleButton;
import me.norremex.hedgehogclient.modules.Module;
import me.norremex.hedgehogclient.modules.ModuleManager;

import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;

import org.lwjgl.glfw.GLFW;

public class ModMenu extends class_437 {

    /**
     * Drawn by method_25394 and recentred in method_25426.
     */
    Panel panel;

    /**
     * Bounds of one module's button, kept so right clicks can be matched to a module.
     */
    private record Entry(Module module, int x, int y, int w, int h) {}
    private final ArrayList<Entry> moduleEntries = new ArrayList<>();

    public ModMenu() {
        super(class_2561.method_43470("Mod Menu"));
        int width = 350;
        int height = 225;
        // Centres the 350x225 panel: the left edge is half the window width minus 175, the top is
        // half the height minus 112. method_25426 centres it again on the screen's new size.
        panel = new Panel(class_310.method_1551().method_22683().method_4486() / 2 - width / 2, class_310.method_1551().method_22683().method_4502() / 2 - height / 2, width, height, new Color(30, 30, 30, 200),true,false);
    }

    @Override
    protected void method_25426() {
        // Cleared first so a later call does not leave stale or duplicate entries.
        moduleEntries.clear();
        panel.x = this.field_22789 / 2 - panel.width / 2;
        panel.y = this.field_22790 / 2 - panel.height / 2;

        int buttonWidth = 60;
        int buttonHeight = 15;
        // Same height/8 as the panel's top bar: 225/8 gives 28, so the grid starts 38 below the
        // panel top.
        int topbarHeight = panel.height / 8;
        int startY = panel.y + topbarHeight + 10;
        int margin = 10;
        // For width 350: (350 - 20 + 6) / 66 = 5 columns; 30 pixels remain, split into 6 gaps of
        // 5, so startX is panel.x + 15 and the last button ends 15 short of the right edge.
        int columns = (panel.width - margin * 2 + 6) / (buttonWidth + 6);
        int totalPadding = panel.width - margin * 2 - (columns * buttonWidth);
        int padding = totalPadding / (columns + 1);
        int startX = panel.x + margin + padding;

        int index = 0;
        for (Module m : ModuleManager.mods) {
            int col = index % columns;
            int row = index / columns;
            int bx = startX + col * (buttonWidth + padding);
            // Rows are 23 pixels apart: 15 of button plus 8 of gap.
            int by = startY + row * (buttonHeight + 8);
            // m is a fresh variable each iteration, so each lambda toggles its own module.
            this.method_37063(ModuleButton.builder(class_2561.method_30163(m.name), (button) -> {
                    m.toggle();
                }, m.icon, m)
                    .dimensions(bx, by, buttonWidth, buttonHeight)
                    .build());
            // Uses the same bx, by and size as the button so the hit test lines up with what is
            // drawn.
            moduleEntries.add(new Entry(m, bx, by, buttonWidth, buttonHeight));
            index++;
        }

        super.method_25426();
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // The panel is drawn first, so whatever the inherited call draws lands on top of it.
        panel.render(context, mouseX, mouseY, delta);

        super.method_25394(context, mouseX, mouseY, delta);
    }

    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {

    }

    @Override
    public boolean method_25402(class_11909 click, boolean doubled) {
        double mouseX = click.comp_4798();
        double mouseY = click.comp_4799();
        int button = click.method_74245();
        // Only right clicks are handled here; all other buttons go straight to super.
        if (button == GLFW.GLFW_MOUSE_BUTTON_RIGHT) {
            for (Entry entry : moduleEntries) {
                if (mouseX >= entry.x() && mouseX <= entry.x() + entry.w()
                        && mouseY >= entry.y() && mouseY <= entry.y() + entry.h()) {
                    if (!entry.module().settings.isEmpty()) {
                        class_310.method_1551().method_1507(new SettingsScreen(this, entry.module()));
                    }
                    // Returns true even when the module has no settings, so super never sees a
                    // right click on a module button.
                    return true;
                }
            }
        }
        return super.method_25402(click, doubled);
    }

}
