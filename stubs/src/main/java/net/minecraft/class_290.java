// Stand-in for Minecraft 1.21.11's VertexFormats (intermediary class_290).
package net.minecraft;

import com.mojang.blaze3d.vertex.VertexFormat;

public class class_290 {
    /** POSITION_COLOR. */
    public static final VertexFormat field_1576 = new VertexFormat();
}
