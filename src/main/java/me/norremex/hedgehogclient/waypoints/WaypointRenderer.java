/*
 * Draws a colored column and a distance label for each visible waypoint from WaypointManager,
 * before translucent world geometry. register hooks the render event. For each waypoint,
 * renderWaypoint moves the matrix stack to the camera-relative position, renderBeam emits the
 * column and renderLabel draws the text. Everything goes into the client's shared immediate buffer
 * and is flushed once after the loop.
 */
package me.norremex.hedgehogclient.waypoints;

import me.norremex.hedgehogclient.HedgehogClient;
import me.norremex.hedgehogclient.modules.impl.Waypoints;

import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderEvents;
import net.minecraft.class_12249;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;

import org.joml.Matrix4f;

public class WaypointRenderer {

    public static void register() {
        WorldRenderEvents.BEFORE_TRANSLUCENT.register(context -> {
            class_310 client = class_310.method_1551();
            // With no client player, nothing is drawn and the buffer is not flushed.
            if (client.field_1724 == null) return;

            class_4587 matrices = context.matrices();
            class_4184 camera = context.gameRenderer().method_19418();
            class_4597.class_4598 immediate = client.method_22940().method_23000();

            for (Waypoint wp : WaypointManager.INSTANCE.getWaypoints()) {
                if (!wp.visible) continue;
                renderWaypoint(matrices, immediate, camera, wp, client);
            }
            immediate.method_22993();
        });
    }

    private static void renderWaypoint(class_4587 matrices, class_4597 provider, class_4184 camera, Waypoint wp, class_310 client) {
        // The module is fetched by name and cast once per waypoint; a missing or disabled module
        // skips the waypoint, but the caller still flushes.
        Waypoints m = (Waypoints) HedgehogClient.moduleManager.getModule("Waypoints");
        if (m == null || !m.enabled) return;

        class_243 camPos = camera.method_71156();
        // Offsets point at the block's horizontal centre and its bottom face, measured from the
        // camera.
        double dx = wp.pos.method_10263() + 0.5 - camPos.field_1352;
        double dy = wp.pos.method_10264() - camPos.field_1351;
        double dz = wp.pos.method_10260() + 0.5 - camPos.field_1350;
        double dist = Math.sqrt(dx * dx + dy * dy + dz * dz);

        double maxDist = 256;
        double renderDx, renderDy, renderDz;

        // Far waypoints are drawn 256 blocks away along the same direction: at dist 1000 the scale
        // is 0.256, so offset (600, 0, 800) becomes (153.6, 0, 204.8). The label keeps the real
        // distance.
        if (dist > maxDist) {
            double scale = maxDist / dist;
            renderDx = dx * scale;
            renderDy = dy * scale;
            renderDz = dz * scale;
        } else {
            renderDx = dx;
            renderDy = dy;
            renderDz = dz;
        }

        // This push pairs with the pop after the label, so the next waypoint starts from the
        // unshifted matrix.
        matrices.method_22903();
        matrices.method_22904(renderDx, renderDy, renderDz);

        renderBeam(matrices, provider, wp);

        String label = wp.name + " \u00a77(" + formatDist(dist) + ")";
        renderLabel(matrices, client.field_1772, provider, label, dist, m);
        matrices.method_22909();
    }

    // Filled rectangular prism (not line-drawn)
    private static void renderBeam(class_4587 matrices, class_4597 provider, Waypoint wp) {
        // The top byte is ignored: 0xFF8000 gives r 1.0, g about 0.50 and b 0.
        float r = ((wp.color >> 16) & 0xFF) / 255f;
        float g = ((wp.color >> 8) & 0xFF) / 255f;
        float b = (wp.color & 0xFF) / 255f;
        float a = 0.7f;

        // Thin rectangular prism, 256 blocks tall
        float x1 = -0.15f, y1 = 0, z1 = -0.15f;
        // The column is 0.3 wide, centred on the offset, and rises 256 from the block's bottom.
        float x2 = 0.15f, y2 = 256, z2 = 0.15f;

        class_4588 vc = provider.method_73477(class_12249.method_76019());
        Matrix4f mat = matrices.method_23760().method_23761();

        // Bottom face
        vc.method_22918(mat, x1, y1, z1).method_22915(r, g, b, a);
        vc.method_22918(mat, x2, y1, z1).method_22915(r, g, b, a);
        vc.method_22918(mat, x2, y1, z2).method_22915(r, g, b, a);
        vc.method_22918(mat, x1, y1, z2).method_22915(r, g, b, a);

        // Top face
        vc.method_22918(mat, x1, y2, z1).method_22915(r, g, b, a);
        vc.method_22918(mat, x1, y2, z2).method_22915(r, g, b, a);
        vc.method_22918(mat, x2, y2, z2).method_22915(r, g, b, a);
        vc.method_22918(mat, x2, y2, z1).method_22915(r, g, b, a);

        // North (-Z) face
        vc.method_22918(mat, x1, y1, z1).method_22915(r, g, b, a);
        vc.method_22918(mat, x1, y2, z1).method_22915(r, g, b, a);
        vc.method_22918(mat, x2, y2, z1).method_22915(r, g, b, a);
        vc.method_22918(mat, x2, y1, z1).method_22915(r, g, b, a);

        // South (+Z) face
        vc.method_22918(mat, x1, y1, z2).method_22915(r, g, b, a);
        vc.method_22918(mat, x2, y1, z2).method_22915(r, g, b, a);
        vc.method_22918(mat, x2, y2, z2).method_22915(r, g, b, a);
        vc.method_22918(mat, x1, y2, z2).method_22915(r, g, b, a);

        // West (-X) face
        vc.method_22918(mat, x1, y1, z1).method_22915(r, g, b, a);
        vc.method_22918(mat, x1, y1, z2).method_22915(r, g, b, a);
        vc.method_22918(mat, x1, y2, z2).method_22915(r, g, b, a);
        vc.method_22918(mat, x1, y2, z1).method_22915(r, g, b, a);

        // East (+X) face
        vc.method_22918(mat, x2, y1, z1).method_22915(r, g, b, a);
        vc.method_22918(mat, x2, y2, z1).method_22915(r, g, b, a);
        vc.method_22918(mat, x2, y2, z2).method_22915(r, g, b, a);
        vc.method_22918(mat, x2, y1, z2).method_22915(r, g, b, a);
    }

    private static void renderLabel(class_4587 matrices, class_327 textRenderer, class_4597 provider, String label, double dist, Waypoints module) {
        matrices.method_22903();
        matrices.method_22904(0, 1.5, 0);
        matrices.method_22907(class_310.method_1551().method_1561().field_4686.method_23767());

        // Dist times 0.005 is clamped to 0.025..1.0, then multiplied by the module setting: dist
        // 100 gives 0.5, dist 2 gives 0.025, and past 200 it stays 1.0. The negative Y flips the
        // text's downward y axis.
        float scale = (float) Math.min(Math.max(0.025f, dist * 0.005f), 1.0) * module.scale.getValueFloat();
        matrices.method_22905(scale, -scale, scale);

        int textWidth = textRenderer.method_1727(label);
        // Shifting left by half the width centres the label on the column.
        float x = -textWidth / 2f;
        Matrix4f mat = matrices.method_23760().method_23761();

        // See-through layer with background
        textRenderer.method_27522(
                class_2561.method_43470(label), x, 0,
                0xFFFFFFFF, false,
                mat, provider,
                class_327.class_6415.field_33994,
                0x66000000,
                15728880
        );
        // Text layer
        textRenderer.method_27522(
                class_2561.method_43470(label), x, 0,
                0xFFFFFFFF, false,
                mat, provider,
                class_327.class_6415.field_33993, 0,
                15728880
        );

        matrices.method_22909();
    }

    /**
     * At 1000 or more it shows one decimal in km (1234 becomes 1.2km); below that it truncates
     * (999.9 becomes 999m).
     */
    private static String formatDist(double dist) {
        if (dist >= 1000) return String.format("%.1fkm", dist / 1000);
        return (int) dist + "m";
    }

}
