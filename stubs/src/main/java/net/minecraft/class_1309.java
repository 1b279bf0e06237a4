// Stand-in for Minecraft 1.21.11's LivingEntity (intermediary class_1309): adds being hurt.
package net.minecraft;

import java.util.UUID;

public class class_1309 extends class_1297 {
    /** Ticks left of the hurt animation, and its length. */
    public int hurtTime;
    public int maxHurtTime;
    private float damageTiltYaw;

    public class_1309(UUID uuid) {
        super(uuid);
    }

    /** getDamageTiltYaw(): the direction of the last hit, relative to the entity. */
    public float method_48157() {
        return damageTiltYaw;
    }

    /** The body yaw: here the body always faces where the entity looks. */
    public float method_73188() {
        return method_36454();
    }

    /** A hit from the given direction starts the hurt animation (10 ticks). */
    public void hurt(float tiltYaw) {
        this.damageTiltYaw = tiltYaw;
        this.hurtTime = 10;
        this.maxHurtTime = 10;
    }
}
