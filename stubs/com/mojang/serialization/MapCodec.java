// Stand-in for the host (see README).
package com.mojang.serialization;

import com.google.gson.JsonObject;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.function.Function;

public interface MapCodec<A> {
    A decode(JsonObject json);

    default MapCodec<A> orElse(A fallback) {
        return json -> {
            try {
                return decode(json);
            } catch (RuntimeException e) {
                return fallback;
            }
        };
    }

    /**
     * Ignores the getter, which the library uses for encoding.
     */
    default <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return new RecordCodecBuilder<>(this);
    }
}
