// Stand-in for Minecraft 1.21.11's SimpleOption (intermediary class_7172): one game option holding a value.
package net.minecraft;

import com.mojang.serialization.Codec;

import java.util.function.Consumer;

public final class class_7172<T> {
    private final class_7178<T> callbacks;
    private final Consumer<T> changeCallback;
    private T value;

    public class_7172(String key, class_7277<T> tooltip, class_7303<T> textGetter, class_7178<T> callbacks, T defaultValue, Consumer<T> changeCallback) {
        this(key, tooltip, textGetter, callbacks, null, defaultValue, changeCallback);
    }

    /**
     * The key, tooltip, text getter and codec are dropped here; the game's SimpleOption keeps them
     * for its label, tooltip and saving.
     */
    public class_7172(String key, class_7277<T> tooltip, class_7303<T> textGetter, class_7178<T> callbacks, Codec<T> codec, T defaultValue, Consumer<T> changeCallback) {
        this.callbacks = callbacks;
        this.value = defaultValue;
        this.changeCallback = changeCallback;
    }

    /** emptyTooltip(). */
    public static <T> class_7277<T> method_42399() {
        return value -> null;
    }

    /** getValue(). */
    public T method_41753() {
        return value;
    }

    /** setValue(value): a value the option's callbacks refuse is ignored. */
    public void method_41748(T value) {
        // A refused value leaves the old value in place; the game's SimpleOption logs an error and
        // falls back to the default value instead.
        if (callbacks.accepts(value) && !value.equals(this.value)) {
            this.value = value;
            changeCallback.accept(value);
        }
    }

    /** SimpleOption.TooltipFactory. */
    public interface class_7277<T> {
        class_7919 apply(T value);
    }

    /** SimpleOption.ValueTextGetter. */
    public interface class_7303<T> {
        class_2561 toString(class_2561 optionText, T value);
    }

    /** SimpleOption.Callbacks: which values the option takes. */
    public interface class_7178<T> {
        boolean accepts(T value);
    }

    /** SimpleOption.DoubleSliderCallbacks: values from 0 to 1. */
    public enum class_7177 implements class_7178<Double> {
        field_37875;

        @Override
        public boolean accepts(Double value) {
            return value >= 0.0 && value <= 1.0;
        }
    }

    /** SimpleOption.ValidatingIntSliderCallbacks: integers from min to max. */
    public record class_7174(int min, int max) implements class_7178<Integer> {
        @Override
        public boolean accepts(Integer value) {
            return value >= min && value <= max;
        }
    }
}
