// Stand-in for Minecraft 1.21.11's EntityModelLayers (intermediary class_5602).
package net.minecraft;

/**
 * Only one layer is defined in this stub; Minecraft's class defines one for each entity model.
 */
public class class_5602 {
    /** The player's cape. */
    public static final class_5601 field_52980 = new class_5601(class_2960.method_60655("minecraft", "player"), "cape");
}
