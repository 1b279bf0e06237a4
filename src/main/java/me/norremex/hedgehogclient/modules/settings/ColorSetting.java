/*
 * Stores a colour with an optional rainbow override. While rainbow is set, getValue returns
 * ColorUtils.rainbow() instead, but the stored value is kept, so getValueWithoutRainbow still
 * returns it and clearing rainbow restores it.
 */
package me.norremex.hedgehogclient.modules.settings;

import java.awt.Color;

import me.norremex.hedgehogclient.utils.ColorUtils;

public class ColorSetting extends Setting {
    private Color value;
    public boolean rainbow = false;
    public ColorSetting(String name, Color value) {
        super(name);
        this.value = value;
    }

    public Color getValue() {
        if (rainbow) {
            return ColorUtils.rainbow();
        }
        return value;
    }

    public Color getValueWithoutRainbow() {
        return value;
    }

    public void setValue(Color value) {
        this.value = value;
    }

    public void setRainbow(boolean rainbow) {
        this.rainbow = rainbow;
    }
}
