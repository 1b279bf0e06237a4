// Stand-in for Minecraft 1.21.11's ModelPartBuilder (intermediary class_5606): the cuboids of one part.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_5606 {
    private final List<float[]> cuboids = new ArrayList<>();
    private int u;
    private int v;

    /** create(). */
    public static class_5606 method_32108() {
        return new class_5606();
    }

    /** uv(u, v): where the next cuboids' texture starts. */
    public class_5606 method_32101(int u, int v) {
        this.u = u;
        this.v = v;
        return this;
    }

    /** cuboid(offsetX, offsetY, offsetZ, sizeX, sizeY, sizeZ, dilation). */
    public class_5606 method_32098(float x, float y, float z, float sizeX, float sizeY, float sizeZ, class_5605 dilation) {
        float d = dilation.amount;
        // The dilation changes the stored size here; Minecraft keeps the plain size for texture
        // mapping.
        cuboids.add(new float[]{x - d, y - d, z - d, sizeX + 2 * d, sizeY + 2 * d, sizeZ + 2 * d, u, v});
        return this;
    }

    List<float[]> cuboids() {
        return cuboids;
    }
}
