// Stand-in for Minecraft 1.21.11's PlayerEntity (intermediary class_1657): an inventory and a per-tick update.
package net.minecraft;

import java.util.UUID;

public class class_1657 extends class_1309 {
    private final class_1661 inventory = new class_1661();

    public class_1657(UUID uuid) {
        super(uuid);
    }

    /** getInventory(). */
    public class_1661 method_31548() {
        return inventory;
    }

    /** The player's per-tick update: it ages, moves by its velocity and its hurt animation runs down. */
    public void method_7313() {
        this.field_6012++;
        class_243 moved = method_73189().method_1019(method_18798());
        method_5814(moved.field_1352, moved.field_1351, moved.field_1350);
        if (this.hurtTime > 0) {
            this.hurtTime--;
        }
    }
}
