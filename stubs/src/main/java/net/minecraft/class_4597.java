// Stand-in for Minecraft 1.21.11's VertexConsumerProvider (intermediary class_4597). The renderer is not rebuilt:
// its Immediate records the vertices and labels it receives and, when drawn, reports them.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.main.Report;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public interface class_4597 {
    /** The vertex consumer of a layer. */
    class_4588 method_73477(class_12249 layer);

    /** VertexConsumerProvider.Immediate. */
    class class_4598 implements class_4597 {
        private final List<Batch> batches = new ArrayList<>();
        private final List<String> labels = new ArrayList<>();

        @Override
        public class_4588 method_73477(class_12249 layer) {
            // Every call starts a new batch, so two requests for one layer are reported as two
            // batches. Minecraft's Immediate can hand back the same pending buffer for both.
            Batch batch = new Batch(layer);
            batches.add(batch);
            return batch;
        }

        /** Records a text label drawn into this provider. */
        void label(String text, Vector3f at, class_327.class_6415 layer, int backgroundColor) {
            labels.add("label \"" + text + "\" at " + Report.format(at.x) + ", " + Report.format(at.y) + ", " + Report.format(at.z)
                    + " layer " + (layer == class_327.class_6415.field_33994 ? "see-through" : "normal")
                    + (backgroundColor != 0 ? " background " + Integer.toHexString(backgroundColor) : ""));
        }

        /** draw(): reports what was recorded, then starts empty. */
        public void method_22993() {
            for (Batch batch : batches) {
                if (!batch.vertices.isEmpty()) {
                    Report.add(batch.describe());
                }
            }
            labels.forEach(Report::add);
            batches.clear();
            labels.clear();
        }
    }

    /** The vertices of one layer request. */
    final class Batch implements class_4588 {
        private final class_12249 layer;
        private final List<Vector3f> vertices = new ArrayList<>();
        private final List<float[]> colors = new ArrayList<>();

        Batch(class_12249 layer) {
            this.layer = layer;
        }

        @Override
        public class_4588 method_22918(Matrix4f matrix, float x, float y, float z) {
            vertices.add(matrix.transformPosition(x, y, z, new Vector3f()));
            return this;
        }

        @Override
        public class_4588 method_22915(float red, float green, float blue, float alpha) {
            colors.add(new float[]{red, green, blue, alpha});
            return this;
        }

        String describe() {
            Vector3f min = new Vector3f(Float.MAX_VALUE);
            Vector3f max = new Vector3f(-Float.MAX_VALUE);
            vertices.forEach(v -> {
                min.min(v);
                max.max(v);
            });
            float[] c = colors.isEmpty() ? new float[]{1, 1, 1, 1} : colors.get(0);
            return "quads " + layer + " " + vertices.size() + " vertices colour " + Report.format(c[0]) + " " + Report.format(c[1]) + " "
                    + Report.format(c[2]) + " " + Report.format(c[3]) + " from " + Report.format(min.x) + ", " + Report.format(min.y) + ", "
                    + Report.format(min.z) + " to " + Report.format(max.x) + ", " + Report.format(max.y) + ", " + Report.format(max.z);
        }
    }
}
