/*
 * Base for client modules: it holds the name, description, enabled flag and settings, and HUD
 * modules also get a draggable component scaled by a shared Size setting. toggle flips the flag,
 * runs onEnable or onDisable, then saves through the module manager. The render, tick and enable
 * hooks are empty, so subclasses override them.
 */
package me.norremex.hedgehogclient.modules;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.norremex.hedgehogclient.HedgehogClient;
import me.norremex.hedgehogclient.modules.settings.NumberSetting;
import me.norremex.hedgehogclient.modules.settings.Setting;

import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;

import org.jetbrains.annotations.Nullable;

public class Module {
    public String name;
    public class_2960 icon;
    public int defaultX, defaultY, height, width, key;
    public String description;
    public boolean enabled;
    public List<Setting> settings = new ArrayList<>();
    public class_310 mc = class_310.method_1551();
    /**
     * The drag component is given this same object, so dragging and getX/getY use one scale.
     */
    public NumberSetting size = new NumberSetting("Size", 0.01, 5, 0.01, 1);
    public DraggableComponent drag;

    public Module(String name, String desc, int defaultX, int defaultY, boolean hud, int height, int width, @Nullable class_2960 icon) {
        this.name = name;
        this.description = desc;
        this.enabled = false;
        this.defaultX = defaultX;
        this.defaultY = defaultY;
        // Non-HUD modules keep drag null and width/height at zero, so renderDummy skips them and
        // getX/getY can only be used for HUD modules.
        if(hud) {
            this.height = height;
            this.width = width;
            this.icon = icon;
            this.drag = new DraggableComponent(this.defaultX, this.defaultY, this.width, this.height, this.size, new Color(0, 0, 0, 0).getRGB());
            this.settings.add(size);
        }
    }

    public void addSettings(Setting... settings) {
        this.settings.addAll(Arrays.asList(settings));
    }

    public void onEnable() {

    }

    public void renderDummy(int mouseX, int mouseY, class_332 context, boolean mouseDown) {
        if(drag != null) drag.draw(mouseX, mouseY, mouseDown, context);
    }

    public void toggle() {
        if(this.enabled) {
            this.enabled = false;
            this.onDisable();
        } else {
            this.enabled = true;
            this.onEnable();
        }
        // Saving runs after the hook, on every toggle, so the stored state has the new enabled
        // value.
        HedgehogClient.moduleManager.save();
    }

    public void onDisable() {

    }

    public void render(class_332 context) {

    }

    public void onTick() {

    }

    /**
     * Undoes the scale: a drag x of 150 with size 1.5 gives 100, and the int cast truncates.
     */
    public int getX() { return (int)(this.drag.getxPosition() / this.size.getValue());}
    public int getY() { return (int)(this.drag.getyPosition() / this.size.getValue());}

    public int getWidth() {
        return this.width;
    }
    public int getHeight() {
        return this.height;
    }
}
