// Stand-in for the host (see README).
package net.minecraft.nbt;

public record StringTag(String value) implements Tag {
    public static StringTag valueOf(String value) {
        return new StringTag(value);
    }

    @Override
    public String getAsString() {
        return value;
    }
}
