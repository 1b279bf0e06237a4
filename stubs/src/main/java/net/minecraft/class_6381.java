// Stand-in for Minecraft 1.21.11's NarrationPart (intermediary class_6381).
package net.minecraft;

/**
 * Only two parts; Minecraft's also has POSITION and HINT.
 */
public enum class_6381 {
    /** TITLE. */
    field_33788,
    /** USAGE. */
    field_33791
}
