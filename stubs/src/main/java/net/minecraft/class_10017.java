// Stand-in for Minecraft 1.21.11's EntityRenderState (intermediary class_10017): what a renderer draws an entity from.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_10017 {
    /** width. */
    public float field_53329;
    /** height. */
    public float field_53330;
    /** light. */
    public int field_61820;
    /** outline colour. */
    public int field_61821;
    /** The extra things drawn with the entity (name tags, leashes). */
    public final List<Object> field_61823 = new ArrayList<>();
}
