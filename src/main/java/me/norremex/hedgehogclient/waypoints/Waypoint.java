/*
 * Mutable named block position with a color that the renderer reads as 0xRRGGBB; new waypoints
 * start visible.
 */
package me.norremex.hedgehogclient.waypoints;

import net.minecraft.class_2338;

public class Waypoint {
    public String name;
    public class_2338 pos;
    public int color;
    public boolean visible;

    public Waypoint(String name, class_2338 pos, int color) {
        this.name = name;
        this.pos = pos;
        this.color = color;
        this.visible = true;
    }
}
