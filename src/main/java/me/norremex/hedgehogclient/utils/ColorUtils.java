/*
 * Builds a fully saturated, full-brightness color whose hue runs through one full cycle every ten
 * seconds of wall-clock time.
 */
package me.norremex.hedgehogclient.utils;

import java.awt.Color;

public class ColorUtils {

    public static Color rainbow(float offset) {
        float hue = (System.currentTimeMillis() % 10000L) / 10000.0f;
        // The offset shifts the hue by offset/100 of a cycle; at 2500 ms into the cycle with
        // offset 50, hue is 0.25 + 0.5 = 0.75.
        hue += offset / 100f;
        System.out.println("HUE IS " + hue + " AND OFFSET IS " + offset);
        return new Color(Color.HSBtoRGB(hue, 1.0f, 1.0f));
    }

    public static Color rainbow() {
        float hue = (System.currentTimeMillis() % 10000L) / 10000.0f;
        return new Color(Color.HSBtoRGB(hue, 1.0f, 1.0f));
    }
}
