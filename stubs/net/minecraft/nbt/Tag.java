// Stand-in for the host (see README).
package net.minecraft.nbt;

public interface Tag {
    String getAsString();
}
