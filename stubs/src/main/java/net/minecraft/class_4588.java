// Stand-in for Minecraft 1.21.11's VertexConsumer (intermediary class_4588): takes vertices.
package net.minecraft;

import org.joml.Matrix4f;

/**
 * Takes only position and colour in this stub; Minecraft's also takes texture, overlay, light and
 * normal.
 */
public interface class_4588 {
    /** vertex(matrix, x, y, z). */
    class_4588 method_22918(Matrix4f matrix, float x, float y, float z);

    /** color(r, g, b, a). */
    class_4588 method_22915(float red, float green, float blue, float alpha);
}
