// Stand-in for the host (see README).
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class DeferredHolder<R, T extends R> implements Supplier<T> {
    private final ResourceKey<R> key;
    private R value;

    protected DeferredHolder(ResourceKey<R> key) {
        this.key = key;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T get() {
        if (value == null) throw new IllegalStateException("Registry object not present: " + key.location());
        return (T) value;
    }

    public ResourceLocation getId() {
        return key.location();
    }

    /**
     * The value is set only here, while NeoForge resolves it from its registry.
     */
    void bind(R value) {
        this.value = value;
    }
}
