// Stand-in for the host (see README).
package net.minecraft.resources;

import java.util.function.UnaryOperator;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

public record ResourceLocation(String namespace, String path) {
    public static final StreamCodec<FriendlyByteBuf, ResourceLocation> STREAM_CODEC =
            StreamCodec.of(FriendlyByteBuf::writeResourceLocation, FriendlyByteBuf::readResourceLocation);

    /**
     * No validation here; the game throws on invalid characters.
     */
    public static ResourceLocation fromNamespaceAndPath(String namespace, String path) {
        return new ResourceLocation(namespace, path);
    }

    public static ResourceLocation withDefaultNamespace(String path) {
        return new ResourceLocation("minecraft", path);
    }

    public static ResourceLocation parse(String id) {
        ResourceLocation location = tryParse(id);
        if (location == null) throw new IllegalArgumentException("Invalid id: " + id);
        return location;
    }

    public static ResourceLocation tryParse(String id) {
        int colon = id.indexOf(':');
        String namespace = colon < 0 ? "minecraft" : id.substring(0, colon);
        String path = id.substring(colon + 1);
        // An empty part gives null here; the game reads ":x" as minecraft:x.
        return namespace.matches("[a-z0-9_.-]+") && path.matches("[a-z0-9_./-]+") ? new ResourceLocation(namespace, path) : null;
    }

    public ResourceLocation withPath(UnaryOperator<String> pathOperator) {
        return new ResourceLocation(namespace, pathOperator.apply(path));
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
