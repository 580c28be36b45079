// Stand-in for the host (see README).
package com.mojang.serialization;

import com.google.gson.JsonObject;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.function.Function;

public interface MapCodec<A> {
    A decode(JsonObject json);

    void encode(A value, JsonObject json);

    default MapCodec<A> orElse(A fallback) {
        return new MapCodec<>() {
            @Override
            public A decode(JsonObject json) {
                try {
                    return MapCodec.this.decode(json);
                } catch (RuntimeException e) {
                    return fallback;
                }
            }

            @Override
            public void encode(A value, JsonObject json) {
                MapCodec.this.encode(value, json);
            }
        };
    }

    default <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return new RecordCodecBuilder<>(this, getter);
    }
}
