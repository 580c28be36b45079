// Stand-in for the host (see README).
package net.minecraft.nbt;

import java.util.ArrayList;

/**
 * Prints ArrayList text here, not SNBT as Minecraft does.
 */
public class ListTag extends ArrayList<Tag> implements Tag {
    @Override
    public String getAsString() {
        return toString();
    }
}
