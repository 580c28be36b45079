// Stand-in for the host (see README).
package net.minecraft.nbt;

public interface Tag {
    byte TAG_STRING = 8;

    String getAsString();
}
