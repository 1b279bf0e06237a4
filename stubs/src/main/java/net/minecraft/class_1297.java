// Stand-in for Minecraft 1.21.11's Entity (intermediary class_1297): id, UUID, position, velocity, rotation.
package net.minecraft;

import java.util.UUID;

public class class_1297 {
    private static int nextId = 1;

    private final int id = nextId++;
    protected UUID field_6021;
    /** age in ticks. */
    public int field_6012;
    private class_243 pos = class_243.field_1353;
    private class_243 velocity = class_243.field_1353;
    private float yaw;
    private float pitch;
    private boolean sprinting;

    /**
     * The entity is built from a UUID alone, with no type or world, unlike the game's Entity
     * constructor.
     */
    public class_1297(UUID uuid) {
        this.field_6021 = uuid;
    }

    /** getId(). */
    public int method_5628() {
        return id;
    }

    /** getUuid(). */
    public UUID method_5667() {
        return field_6021;
    }

    public double method_23317() {
        return pos.field_1352;
    }

    public double method_23318() {
        return pos.field_1351;
    }

    public double method_23321() {
        return pos.field_1350;
    }

    /** The position. */
    public class_243 method_73189() {
        return pos;
    }

    /** setPosition(x, y, z). */
    public void method_5814(double x, double y, double z) {
        // Only the position vector is replaced here, whereas the game's setPosition also moves the
        // bounding box and block position.
        this.pos = new class_243(x, y, z);
    }

    /** getVelocity(). */
    public class_243 method_18798() {
        return velocity;
    }

    /** setVelocity(velocity). */
    public void method_18799(class_243 velocity) {
        this.velocity = velocity;
    }

    /** changeLookDirection(cursorDeltaX, cursorDeltaY): turns by 0.15 degrees per unit, pitch within -90..90. */
    public void method_5872(double cursorDeltaX, double cursorDeltaY) {
        this.yaw += (float) cursorDeltaX * 0.15F;
        this.pitch = Math.max(-90.0F, Math.min(90.0F, this.pitch + (float) cursorDeltaY * 0.15F));
    }

    /** isSprinting(). */
    public boolean method_5624() {
        return sprinting;
    }

    /** setSprinting(sprinting). */
    public void method_5728(boolean sprinting) {
        this.sprinting = sprinting;
    }

    /** yaw. */
    public float method_36454() {
        return yaw;
    }

    /** pitch. */
    public float method_36455() {
        return pitch;
    }
}
