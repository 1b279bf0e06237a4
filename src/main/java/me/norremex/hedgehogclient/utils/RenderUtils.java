/*
 * Draws rounded rectangles from many axis-aligned fills, renders an entity into a screen box, and
 * tests whether a point lies inside a box. roundedFill scales the context's matrix stack down by 8
 * and multiplies coordinates up by 8, so drawRoundedRectScaled can build the curved corners from
 * strips one-eighth of a unit tall before the matrix is popped. Every fill goes through a single
 * pipeline that is built once at class load with translucent blending. drawEntity builds its state
 * through createRenderState, then adjusts rotation fields before passing the state to the context.
 */
package me.norremex.hedgehogclient.utils;

import com.mojang.blaze3d.pipeline.BlendFunction;
import com.mojang.blaze3d.pipeline.RenderPipeline;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.awt.Color;

import net.minecraft.class_10017;
import net.minecraft.class_10042;
import net.minecraft.class_10799;
import net.minecraft.class_1309;
import net.minecraft.class_290;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_897;
import net.minecraft.class_898;

import org.joml.Matrix3x2fStack;
import org.joml.Quaternionf;
import org.joml.Vector3f;

public class RenderUtils {
    /**
     * Registered once when the class loads under the id hedgehogclient:pipeline/position_color,
     * and shared by every fill in this class.
     */
    private static final RenderPipeline POSITION_COLOR_PIPELINE = class_10799.method_67887(
            RenderPipeline.builder(class_10799.field_56860)
                    .withLocation(class_2960.method_60655("hedgehogclient", "pipeline/position_color"))
                    .withBlend(BlendFunction.TRANSLUCENT)
                    .withVertexFormat(class_290.field_1576, VertexFormat.class_5596.field_27382)
                    .build());

    public static void roundedFill(class_332 context, int x1, int y1, int x2, int y2, Color color, boolean upOnly, boolean downOnly, int radius) {
        // Coordinates are multiplied by SCALE while the matrix is scaled by 1/SCALE, so the shape
        // stays in place but corner rows are 1/8 unit tall; a radius of 2 becomes 16 rows per
        // corner.
        final float SCALE = 8.0f;
        Matrix3x2fStack matrices = context.method_51448();

        matrices.pushMatrix();
        matrices.scale(1.0f / SCALE, 1.0f / SCALE);

        float scaledX1 = x1 * SCALE;
        float scaledY1 = y1 * SCALE;
        float scaledX2 = x2 * SCALE;
        float scaledY2 = y2 * SCALE;
        float scaledRadius = radius * SCALE;

        // getRGB packs the color, alpha included, into one ARGB int.
        drawRoundedRectScaled(context, scaledX1, scaledY1, scaledX2, scaledY2, scaledRadius, upOnly, downOnly, color.getRGB());
        // Popping undoes the scale, so later drawing on the same context is unaffected.
        matrices.popMatrix();
    }

    public static void drawEntity(class_332 context, int x1, int y1, int x2, int y2, int size, float scale, float yaw, float pitch, class_1309 entity) {
        float centerX = (x1 + x2) / 2f;
        float centerY = (y1 + y2) / 2f;

        // A half turn about Z, passed to method_70856 as the entity's rotation.
        Quaternionf quaternionf = new Quaternionf().rotateZ((float) Math.PI);
        class_10017 entityRenderState = createRenderState(entity);

        // Only states of type class_10042 get the yaw and pitch overrides; for other states these
        // fields are left untouched.
        if (entityRenderState instanceof class_10042 livingEntityRenderState) {
            livingEntityRenderState.field_53446 = 180.0F - yaw;
            livingEntityRenderState.field_53447 = 180.0F - yaw;
            livingEntityRenderState.field_53448 = pitch;

            // Both fields are divided by field_53453 before it is set to 1, so their values are
            // expressed at a factor of 1; with field_53453 = 0.5, a field_53330 of 0.9 becomes
            // 1.8.
            livingEntityRenderState.field_53329 /= livingEntityRenderState.field_53453;
            livingEntityRenderState.field_53330 /= livingEntityRenderState.field_53453;
            livingEntityRenderState.field_53453 = 1;
        }

        // The vertical offset is half of field_53330 plus the caller's scale argument.
        Vector3f vector3f = new Vector3f(0.0F, entityRenderState.field_53330 / 2.0F + scale, 0.0F);
        context.method_70856(entityRenderState, size, vector3f, quaternionf, null, x1, y1, x2, y2);
    }

    private static class_10017 createRenderState(class_1309 entity) {
        class_898 entityRenderManager = class_310.method_1551().method_1561();
        class_897<? super class_1309, ?> entityRenderer = entityRenderManager.method_3953(entity);

        class_10017 entityRenderState = entityRenderer.method_62425(entity, 1.0F);

        entityRenderState.field_61820 = 15728880;
        entityRenderState.field_61823.clear();
        entityRenderState.field_61821 = 0;

        return entityRenderState;
    }

    private static void drawRoundedRectScaled(class_332 context, float x, float y, float x2, float y2,
                                              float radius, boolean upOnly, boolean downOnly, int color) {
        // The box is grown by the radius on every side, so the straight edges stay on the given
        // corners and the curves lie outside them. With roundedFill(2,2,12,12,…,2) the scaled box
        // 16..96 grows to 0..112 with radius 16.
        x -= radius;
        y -= radius;
        x2 += radius;
        y2 += radius;

        float width = x2 - x;
        float height = y2 - y;

        // When both flags are true, or both are false, all four corners are rounded.
        boolean roundTop = upOnly || (!upOnly && !downOnly);
        boolean roundBottom = downOnly || (!upOnly && !downOnly);

        // When only one side is rounded, the radius may use the full height rather than half of
        // it.
        float maxRadiusHeight = (roundTop && roundBottom) ? height / 2f : height;
        // With a 112-unit square and radius 16, the limit is min(16, 56, 56) = 16; a radius of 0
        // makes the corner loops run zero times, and the cross below covers the whole box.
        float clampedRadius = Math.min(radius, Math.min(width / 2f, maxRadiusHeight));

        final int ix = (int) x, iy = (int) y, ix2 = (int) x2, iy2 = (int) y2;
        // cx0/cx1 and cy0/cy1 are where the straight parts meet the corner regions: 16 and 96 in
        // the example above.
        final int cx0 = (int) (x + clampedRadius), cy0 = (int) (y + clampedRadius);
        final int cx1 = (int) (x + width - clampedRadius), cy1 = (int) (y + height - clampedRadius);

        // Draw center cross (5 rectangles)
        context.method_48196(POSITION_COLOR_PIPELINE, cx0, iy, cx1, cy0, color); // top
        context.method_48196(POSITION_COLOR_PIPELINE, ix, cy0, cx0, cy1, color); // left
        context.method_48196(POSITION_COLOR_PIPELINE, cx0, cy0, cx1, cy1, color); // center
        context.method_48196(POSITION_COLOR_PIPELINE, cx1, cy0, ix2, cy1, color); // right
        context.method_48196(POSITION_COLOR_PIPELINE, cx0, cy1, cx1, iy2, color); // bottom

        // Draw full rectangles for non-rounded edges
        if (!roundTop) {
            context.method_48196(POSITION_COLOR_PIPELINE, ix, iy, ix2, cy0, color);
        }
        if (!roundBottom) {
            context.method_48196(POSITION_COLOR_PIPELINE, ix, cy1, ix2, iy2, color);
        }

        // Draw rounded corners (quarter circles), one pixel row at a time
        float rSq = clampedRadius * clampedRadius;

        // Top corners
        if (roundTop) {
            for (int py = iy; py < cy0; py++) {
                // dy is the distance from the middle of row py to the circle centre's row, and dx
                // is the half-chord there; the max(0, …) keeps float rounding from producing a
                // negative square root. In the example's top row, dy = 0.5 - 16 = -15.5, dx ≈ 3.97
                // and xs = (int)12.53 = 12, so that row fills 12 to 16.
                float dy = py + 0.5f - (y + clampedRadius);
                float dx = (float) Math.sqrt(Math.max(0f, rSq - dy * dy));

                int xs = (int) (x + clampedRadius - dx + 0.5f);
                context.method_48196(POSITION_COLOR_PIPELINE, xs, py, cx0, py + 1, color);
            }
        }
        if (roundTop) {
            for (int py = iy; py < cy0; py++) {
                float dy = py + 0.5f - (y + clampedRadius);
                float dx = (float) Math.sqrt(Math.max(0f, rSq - dy * dy));

                int xe = (int) (x + width - clampedRadius + dx + 0.5f);
                context.method_48196(POSITION_COLOR_PIPELINE, cx1, py, xe, py + 1, color);
            }
        }

        // Bottom corners
        if (roundBottom) {
            for (int py = cy1; py < iy2; py++) {
                // Measured upward from the row's middle to the bottom circle centre, mirroring the
                // top loops.
                float dy = y + height - clampedRadius - (py + 0.5f);
                float dx = (float) Math.sqrt(Math.max(0f, rSq - dy * dy));

                int xs = (int) (x + clampedRadius - dx + 0.5f);
                context.method_48196(POSITION_COLOR_PIPELINE, xs, py, cx0, py + 1, color);
            }
        }
        if (roundBottom) {
            for (int py = cy1; py < iy2; py++) {
                float dy = y + height - clampedRadius - (py + 0.5f);
                float dx = (float) Math.sqrt(Math.max(0f, rSq - dy * dy));

                int xe = (int) (x + width - clampedRadius + dx + 0.5f);
                context.method_48196(POSITION_COLOR_PIPELINE, cx1, py, xe, py + 1, color);
            }
        }
    }

    public static boolean isHovered(int mouseX, int mouseY, int x, int y, int width, int height) {
        // Both edges count as inside, so with x = 10 and width = 20, every mouseX from 10 to 30 is
        // a hit.
        return mouseX >= x && mouseX <= x + width && mouseY >= y && mouseY <= y + height;
    }
}
