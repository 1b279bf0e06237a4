// Stand-in for DataFixerUpper's Codec (com.mojang:datafixerupper, not served here): a two-way mapping
// between a value and its stored form. Only DOUBLE and xmap, which the mod uses.
package com.mojang.serialization;

import java.util.function.Function;

public interface Codec<A> {
    /** Stores a number as a double. */
    Codec<Double> DOUBLE = of(value -> value, stored -> ((Number) stored).doubleValue());

    /** The stored form of a value. */
    Object encode(A value);

    /** The value of a stored form. */
    A decode(Object stored);

    /** A codec of S that stores it through this codec, mapped by to (A to S) and from (S to A). */
    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        Codec<A> self = this;
        return of(value -> self.encode(from.apply(value)), stored -> to.apply(self.decode(stored)));
    }

    private static <T> Codec<T> of(Function<T, Object> encoder, Function<Object, T> decoder) {
        return new Codec<>() {
            @Override
            public Object encode(T value) {
                return encoder.apply(value);
            }

            @Override
            public T decode(Object stored) {
                return decoder.apply(stored);
            }
        };
    }
}
