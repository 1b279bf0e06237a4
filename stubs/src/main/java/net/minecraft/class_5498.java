// Stand-in for Minecraft 1.21.11's Perspective (intermediary class_5498).
package net.minecraft;

/**
 * Only the constants; Minecraft's also has isFirstPerson, isFrontView and next.
 */
public enum class_5498 {
    /** FIRST_PERSON. */
    field_26664,
    /** THIRD_PERSON_BACK. */
    field_26665,
    /** THIRD_PERSON_FRONT. */
    field_26666
}
