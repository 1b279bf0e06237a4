// Stand-in for Minecraft 1.21.11's VertexFormat (blaze3d) and its DrawMode (intermediary class_5596).
package com.mojang.blaze3d.vertex;

public class VertexFormat {
    /** VertexFormat.DrawMode: field_27382 is QUADS. */
    public enum class_5596 {
        /**
         * Minecraft's draw mode enum has more modes.
         */
        field_27382
    }
}
