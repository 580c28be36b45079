// Stand-in for the host (see README).
package com.mojang.serialization.codecs;

import com.mojang.serialization.MapCodec;
import java.util.function.Function;

public record RecordCodecBuilder<O, F>(MapCodec<F> codec) {
    public static <O> MapCodec<O> mapCodec(Function<Instance<O>, MapCodec<O>> builder) {
        return builder.apply(new Instance<>());
    }

    public static final class Instance<O> {
        /**
         * Only one-field groups exist here; the library takes up to sixteen.
         */
        public <F1> P1<O, F1> group(RecordCodecBuilder<O, F1> field) {
            return new P1<>(field);
        }
    }

    public record P1<O, F1>(RecordCodecBuilder<O, F1> field) {
        public MapCodec<O> apply(Instance<O> instance, Function<F1, O> constructor) {
            return json -> constructor.apply(field.codec().decode(json));
        }
    }
}
