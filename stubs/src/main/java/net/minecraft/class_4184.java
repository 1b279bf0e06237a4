// Stand-in for Minecraft 1.21.11's Camera (intermediary class_4184): follows the focused entity's eyes and
// rotation, and backs off behind it in third person.
package net.minecraft;

import org.joml.Quaternionf;
import org.joml.Vector3f;

public class class_4184 {
    private static final float EYE_HEIGHT = 1.62F;

    private float field_18717;
    private float field_18718;
    private class_243 pos = class_243.field_1353;
    private final Quaternionf rotation = new Quaternionf();

    /** update(area, focusedEntity, thirdPerson, inverseView, tickProgress). */
    public void method_19321(class_1937 area, class_1297 focusedEntity, boolean thirdPerson, boolean inverseView, float tickProgress) {
        this.method_19325(focusedEntity.method_36454(), focusedEntity.method_36455());
        // Uses a fixed eye height and the entity's current position, ignoring tickProgress, unlike
        // Minecraft, which interpolates both.
        this.pos = new class_243(focusedEntity.method_23317(), focusedEntity.method_23318() + EYE_HEIGHT, focusedEntity.method_23321());
        if (thirdPerson) {
            if (inverseView) {
                this.method_19325(this.field_18718 + 180.0F, -this.field_18717);
            }
            // Always backs off the full 4 blocks, unlike Minecraft, which shortens the distance
            // when blocks are in the way.
            this.method_19324(-4.0F, 0.0F, 0.0F);
        }
    }

    /** setRotation(yaw, pitch). */
    protected void method_19325(float yaw, float pitch) {
        this.field_18718 = yaw;
        this.field_18717 = pitch;
        this.rotation.rotationYXZ((float) Math.toRadians(-yaw), (float) Math.toRadians(pitch), 0.0F);
    }

    /** moveBy(forward, up, right), along the camera's own axes. */
    protected void method_19324(float forward, float up, float right) {
        Vector3f offset = new Vector3f(right, up, forward).rotate(rotation);
        this.pos = this.pos.method_1031(offset.x, offset.y, offset.z);
    }

    /** The position. */
    public class_243 method_71156() {
        return pos;
    }

    /** getRotation(). */
    public Quaternionf method_23767() {
        return rotation;
    }

    /** getYaw(). */
    public float method_19330() {
        return field_18718;
    }

    /** getPitch(). */
    public float method_19329() {
        return field_18717;
    }
}
