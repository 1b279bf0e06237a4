/*
 * Edits one existing Waypoint in place. The constructor splits the packed color into red, green
 * and blue ints. method_25426 builds text fields filled with the name and coordinates, plus three
 * sliders that write back into those ints. Save parses the fields, copies position, name and
 * repacked color onto the same Waypoint object, persists through WaypointManager.INSTANCE.save()
 * and returns to the parent screen. Cancel returns without touching the waypoint, and slider moves
 * only changed this screen's ints, so they are dropped too.
 */
package me.norremex.hedgehogclient.gui.waypoints;

import me.norremex.hedgehogclient.waypoints.Waypoint;
import me.norremex.hedgehogclient.waypoints.WaypointManager;

import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_357;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class WaypointEditScreen extends class_437 {
    private final Waypoint waypoint;
    private final class_437 parent;
    private class_342 nameField;
    private class_342 xField, yField, zField;
    /**
     * Each channel holds one byte of the waypoint's 0xRRGGBB color. For example, 0x12AB34 gives
     * red 0x12, green 0xAB and blue 0x34.
     */
    private int red, green, blue;

    public WaypointEditScreen(Waypoint wp, class_437 parent) {
        super(class_2561.method_43470("Edit Waypoint"));
        this.waypoint = wp;
        this.parent = parent;
        // The & 0xFF masks keep only the low byte after each shift, so any byte above bit 23, such
        // as alpha, is dropped.
        this.red = (wp.color >> 16) & 0xFF;
        this.green = (wp.color >> 8) & 0xFF;
        this.blue = wp.color & 0xFF;
    }

    /**
     * Repacks the channels as 0xRRGGBB with no alpha byte, which is why the swatch draw ORs in
     * 0xFF000000.
     */
    private int getColor() {
        return (red << 16) | (green << 8) | blue;
    }

    @Override
    protected void method_25426() {
        int cx = this.field_22789 / 2;

        nameField = new class_342(this.field_22793, cx - 100, 50, 200, 20, class_2561.method_43470("Name"));
        nameField.method_1852(waypoint.name);
        method_37063(nameField);

        xField = new class_342(this.field_22793, cx - 100, 80, 60, 20, class_2561.method_43470("X"));
        xField.method_1852(String.valueOf(waypoint.pos.method_10263()));
        method_37063(xField);

        yField = new class_342(this.field_22793, cx - 30, 80, 60, 20, class_2561.method_43470("Y"));
        yField.method_1852(String.valueOf(waypoint.pos.method_10264()));
        method_37063(yField);

        zField = new class_342(this.field_22793, cx + 40, 80, 60, 20, class_2561.method_43470("Z"));
        zField.method_1852(String.valueOf(waypoint.pos.method_10260()));
        method_37063(zField);

        // The slider starts at red / 255.0, so 255 maps to 1.0. method_25344 writes the truncated
        // value * 255 back into the shared field, and method_25346 rebuilds the label from it. For
        // example, 0.5 gives (int) 127.5 = 127.
        method_37063(new class_357(cx - 100, 115, 200, 20, class_2561.method_43470("R: " + red), red / 255.0) {
            @Override
            protected void method_25346() {
                method_25355(class_2561.method_43470("R: " + red));
            }

            @Override
            protected void method_25344() {
                red = (int) (this.field_22753 * 255);
            }
        });

        method_37063(new class_357(cx - 100, 140, 200, 20, class_2561.method_43470("G: " + green), green / 255.0) {
            @Override
            protected void method_25346() {
                method_25355(class_2561.method_43470("G: " + green));
            }

            @Override
            protected void method_25344() {
                green = (int) (this.field_22753 * 255);
            }
        });

        method_37063(new class_357(cx - 100, 165, 200, 20, class_2561.method_43470("B: " + blue), blue / 255.0) {
            @Override
            protected void method_25346() {
                method_25355(class_2561.method_43470("B: " + blue));
            }

            @Override
            protected void method_25344() {
                blue = (int) (this.field_22753 * 255);
            }
        });

        method_37063(class_4185.method_46430(class_2561.method_43470("Save"), btn -> {
            try {
                // parseInt throws on empty or non-integer text such as "12.5", but trim lets
                // surrounding spaces pass. On a throw, name, color, save and leaving the screen are
                // all skipped.
                waypoint.pos = new class_2338(
                        Integer.parseInt(xField.method_1882().trim()),
                        Integer.parseInt(yField.method_1882().trim()),
                        Integer.parseInt(zField.method_1882().trim()));
                // A blank entry keeps the old name. A non-blank one is stored untrimmed, unlike
                // the coordinates.
                waypoint.name = nameField.method_1882().isBlank() ? waypoint.name : nameField.method_1882();
                waypoint.color = getColor();
                // The save runs only after position, name and color are all set on the object, so
                // the saved data holds all three changes.
                WaypointManager.INSTANCE.save();
                // Goes back to the exact parent instance passed to the constructor, not to a new
                // screen.
                this.field_22787.method_1507(parent);
            } catch (NumberFormatException ignored) {
            }
        }).method_46434(cx - 100, 225, 95, 20).method_46431());

        method_37063(class_4185.method_46430(class_2561.method_43470("Cancel"), btn -> this.field_22787.method_1507(parent))
                .method_46434(cx + 5, 225, 95, 20).method_46431());
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // The background is already drawn by the game before this method.
        super.method_25394(context, mouseX, mouseY, delta);

        int cx = this.field_22789 / 2;
        // The title sits at y 25. Each grey 0xAAAAAA label is drawn 12 pixels above its field: 38
        // over 50 for the name and 68 over 80 for the coordinates.
        context.method_27534(this.field_22793, this.field_22785, cx, 25, 0xFFFFFF);
        context.method_27535(this.field_22793, class_2561.method_43470("Name"), cx - 100, 38, 0xAAAAAA);
        context.method_27535(this.field_22793, class_2561.method_43470("X"), cx - 100, 68, 0xAAAAAA);
        context.method_27535(this.field_22793, class_2561.method_43470("Y"), cx - 30, 68, 0xAAAAAA);
        context.method_27535(this.field_22793, class_2561.method_43470("Z"), cx + 40, 68, 0xAAAAAA);

        // The swatch spans y 115 to 190, beside the three slider rows, and is recomputed from the
        // ints every frame, so it follows the sliders live.
        context.method_25294(cx + 105, 115, cx + 130, 190, 0xFF000000 | getColor());
    }
}
