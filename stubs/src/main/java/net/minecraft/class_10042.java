// Stand-in for Minecraft 1.21.11's LivingEntityRenderState (intermediary class_10042).
package net.minecraft;

public class class_10042 extends class_10017 {
    /** body yaw. */
    public float field_53446;
    /** head yaw. */
    public float field_53447;
    /** pitch. */
    public float field_53448;
    /** base scale. */
    public float field_53453 = 1.0F;
}
