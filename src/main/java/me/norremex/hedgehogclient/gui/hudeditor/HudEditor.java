/*
 * Shows every enabled module's dummy on screen and tracks whether the left mouse button is held.
 * Left presses set mouseDown, left releases clear it, and each draw passes the flag to every
 * enabled module's renderDummy. Two buttons, placed relative to the screen centre, open the mod
 * menu and the cosmetics menu.
 */
package me.norremex.hedgehogclient.gui.hudeditor;

import me.norremex.hedgehogclient.gui.Button;
import me.norremex.hedgehogclient.gui.cosmeticsmenu.CosmeticsMenu;
import me.norremex.hedgehogclient.gui.modmenu.ModMenu;
import me.norremex.hedgehogclient.modules.Module;
import me.norremex.hedgehogclient.modules.ModuleManager;

import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_437;

import org.lwjgl.glfw.GLFW;

public class HudEditor extends class_437 {

    /**
     * True from a left-button press until the next left-button release; other buttons leave it
     * unchanged.
     */
    public boolean mouseDown;

    public HudEditor() {
        super(class_2561.method_30163("Hud Editor"));
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Walks ModuleManager.mods in list order; disabled modules draw nothing here.
        for (Module m : ModuleManager.mods) {

            if(m.enabled) {
                m.renderDummy(mouseX, mouseY, context, mouseDown);
                m.onEnable();
            }
        }

        super.method_25394(context, mouseX, mouseY, delta);
    }

    /**
     * Overridden with an empty body so the inherited version does nothing on this screen.
     */
    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {

    }

    @Override
    protected void method_25426() {
        // 60 by 15 and centred horizontally: at width 800 it spans x 370 to 430.
        this.method_37063(Button.builder(class_2561.method_30163("MODS"), (button) -> {
                    field_22787.method_1507(new ModMenu());
                }, null)
                .dimensions(this.field_22789 / 2 - 30, this.field_22790 / 2 - 5, 60, 15)
                .build());

        // COSMETICS
        this.method_37063(Button.builder(class_2561.method_30163(""), (button) -> {
                    // This 15 by 15 icon button starts 55 left of centre and ends 40 left of it,
                    // leaving a 10 pixel gap before the MODS button.
                    field_22787.method_1507(new CosmeticsMenu());
                }, class_2960.method_60655("hedgehogclient", "textures/gui/widget/cosmetic.png"))
                .dimensions(this.field_22789 / 2 - 30 - 25, this.field_22790 / 2 - 5, 15, 15)
                .build());



        super.method_25426();
    }

    @Override
    public boolean method_25402(class_11909 click, boolean doubled) {
        int button = click.method_74245();
        if(button == GLFW.GLFW_MOUSE_BUTTON_LEFT) {
            mouseDown = true;
        }
        // Always hands the click on to super, so the buttons still receive it.
        return super.method_25402(click, doubled);
    }

    @Override
    public boolean method_25406(class_11909 click) {
        int button = click.method_74245();
        if(button == GLFW.GLFW_MOUSE_BUTTON_LEFT) {
            mouseDown = false;
        }
        return super.method_25406(click);
    }


}
