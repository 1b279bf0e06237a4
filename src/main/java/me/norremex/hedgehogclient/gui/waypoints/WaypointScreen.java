/*
 * Lists the waypoints from WaypointManager.INSTANCE and creates new ones. method_25426 builds a
 * name field and three color sliders feeding red, green and blue. It then adds a button that
 * stores a new Waypoint at a position taken from field_1724, and one row of four buttons per
 * waypoint. The row buttons are a visibility toggle, two buttons that open WaypointEditScreen with
 * this screen as parent, and delete. Adding and deleting open a fresh WaypointScreen, so the rows
 * are rebuilt from the changed list, while the toggle changes its waypoint and label in place.
 */
package me.norremex.hedgehogclient.gui.waypoints;

import java.util.List;

import me.norremex.hedgehogclient.waypoints.Waypoint;
import me.norremex.hedgehogclient.waypoints.WaypointManager;

import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_357;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class WaypointScreen extends class_437 {
    private class_342 nameField;
    /**
     * The default is pure red, 0xFF0000. A fresh screen, such as the one opened after each add,
     * starts again from these values.
     */
    private int red = 255, green = 0, blue = 0;

    public WaypointScreen() {
        super(class_2561.method_43470("Waypoints"));
    }

    private int getColor() {
        return (red << 16) | (green << 8) | blue;
    }

    @Override
    protected void method_25426() {
        int cx = this.field_22789 / 2;

        nameField = new class_342(this.field_22793, cx - 100, 40, 200, 20, class_2561.method_43470("Name"));
        nameField.method_47404(class_2561.method_43470("Waypoint name..."));
        method_37063(nameField);

        // Works like the edit screen's sliders: a start value of channel / 255.0, with the
        // truncated value * 255 written back into the field.
        method_37063(new class_357(cx - 100, 70, 200, 20, class_2561.method_43470("R: " + red), red / 255.0) {
            @Override
            protected void method_25346() {
                method_25355(class_2561.method_43470("R: " + red));
            }

            @Override
            protected void method_25344() {
                red = (int) (this.field_22753 * 255);
            }
        });

        method_37063(new class_357(cx - 100, 95, 200, 20, class_2561.method_43470("G: " + green), green / 255.0) {
            @Override
            protected void method_25346() {
                method_25355(class_2561.method_43470("G: " + green));
            }

            @Override
            protected void method_25344() {
                green = (int) (this.field_22753 * 255);
            }
        });

        method_37063(new class_357(cx - 100, 120, 200, 20, class_2561.method_43470("B: " + blue), blue / 255.0) {
            @Override
            protected void method_25346() {
                method_25355(class_2561.method_43470("B: " + blue));
            }

            @Override
            protected void method_25344() {
                blue = (int) (this.field_22753 * 255);
            }
        });

        method_37063(class_4185.method_46430(class_2561.method_43470("Add at current pos"), btn -> {
            // Converts the vector from field_1724.method_73189() into a class_2338 block position.
            class_2338 pos = class_2338.method_49638(this.field_22787.field_1724.method_73189());
            // A blank name falls back to "Waypoint", and the entered name is stored untrimmed.
            String name = nameField.method_1882().isBlank() ? "Waypoint" : nameField.method_1882();
            WaypointManager.INSTANCE.add(new Waypoint(name, pos, getColor()));
            nameField.method_1852("");
            // The new screen rebuilds every row from the updated list, so the added waypoint shows
            // up at once.
            this.field_22787.method_1507(new WaypointScreen());
        }).method_46434(cx - 100, 150, 200, 20).method_46431());

        // A row holds a 20 px toggle, a 200 px name button, a 40 px edit button and a 20 px delete
        // button, with three 4 px gaps, for 312 in total. The button offsets are 24, 228 and 272.
        // For example, cx 240 gives rowStart 240 - 156 = 84.
        int rowWidth = 20 + 4 + 200 + 4 + 40 + 4 + 20;
        int rowStart = cx - rowWidth / 2;

        List<Waypoint> wps = WaypointManager.INSTANCE.getWaypoints();
        for (int i = 0; i < wps.size(); i++) {
            // The lambdas capture this exact Waypoint object, so each row's buttons act on the
            // same instance the manager holds in its list.
            final Waypoint wp = wps.get(i);
            // Rows are spaced 25 px apart from y 185, below the add button at 150. For example, i
            // 2 lands at 235.
            final int y = 185 + i * 25;

            method_37063(class_4185.method_46430(class_2561.method_43470(wp.visible ? "👁" : "○"), btn -> {
                wp.visible = !wp.visible;
                btn.method_25355(class_2561.method_43470(wp.visible ? "👁" : "○"));
            }).method_46434(rowStart, y, 20, 20).method_46431());

            String coords = wp.pos.method_10263() + ", " + wp.pos.method_10264() + ", " + wp.pos.method_10260();
            // In the game's text formatting, §7 turns the coordinate part grey after the name.
            method_37063(class_4185.method_46430(class_2561.method_43470(wp.name + " §7(" + coords + ")"),
                    btn -> this.field_22787.method_1507(new WaypointEditScreen(wp, this)))
                    .method_46434(rowStart + 24, y, 200, 20).method_46431());

            method_37063(class_4185.method_46430(class_2561.method_43470("✎"),
                    btn -> this.field_22787.method_1507(new WaypointEditScreen(wp, this)))
                    .method_46434(rowStart + 228, y, 40, 20).method_46431());

            method_37063(class_4185.method_46430(class_2561.method_43470("✗"), btn -> {
                WaypointManager.INSTANCE.remove(wp);
                this.field_22787.method_1507(new WaypointScreen());
            }).method_46434(rowStart + 272, y, 20, 20).method_46431());
        }

        method_37063(class_4185.method_46430(class_2561.method_43470("Close"), btn -> this.method_25419())
                .method_46434(cx - 50, this.field_22790 - 30, 100, 20).method_46431());
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 20, 0xFFFFFF);
        // Uses the same swatch as the edit screen, beside these sliders from y 70 to 145 and
        // redrawn from the current ints every frame.
        context.method_25294(this.field_22789 / 2 + 105, 70, this.field_22789 / 2 + 130, 145, 0xFF000000 | getColor());
    }
}
