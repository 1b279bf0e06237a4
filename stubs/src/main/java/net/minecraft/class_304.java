// Stand-in for Minecraft 1.21.11's KeyBinding (intermediary class_304): a named binding of one key or mouse
// button, pressed while that input is held.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_304 {
    /** Every binding created, in creation order (the game's own and the mods'). */
    private static final List<class_304> ALL = new ArrayList<>();

    private final String translationKey;
    private final class_3675.class_306 boundKey;
    private boolean pressed;

    public class_304(String translationKey, class_3675.class_307 type, int code, class_11900 category) {
        this.translationKey = translationKey;
        // The category argument is not kept here, while the game's binding stores it for the
        // controls screen.
        this.boundKey = type.method_1447(code);
        ALL.add(this);
    }

    /** isPressed(). */
    public boolean method_1434() {
        return pressed;
    }

    /** setPressed(pressed). */
    public void method_23481(boolean pressed) {
        this.pressed = pressed;
    }

    public String getTranslationKey() {
        return translationKey;
    }

    public class_3675.class_306 getBoundKey() {
        return boundKey;
    }

    /** setKeyPressed(key, pressed): every binding bound to that key follows it. */
    public static void method_1416(class_3675.class_306 key, boolean pressed) {
        for (class_304 binding : ALL) {
            if (binding.boundKey.equals(key)) {
                binding.pressed = pressed;
            }
        }
    }

    /** unpressAll(): releases every binding, as the game does when a screen opens. */
    public static void method_1437() {
        for (class_304 binding : ALL) {
            binding.pressed = false;
        }
    }

    /** KeyBinding.Category. */
    public record class_11900(class_2960 id) {
        /** create(id). */
        public static class_11900 method_74698(class_2960 id) {
            return new class_11900(id);
        }
    }
}
