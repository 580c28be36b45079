// Stand-in for the host (see README).
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag implements Tag {
    private final Map<String, Object> tags = new HashMap<>();

    public void putInt(String key, int value) {
        tags.put(key, value);
    }

    public int getInt(String key) {
        return tags.get(key) instanceof Integer value ? value : 0;
    }

    public void put(String key, Tag tag) {
        tags.put(key, tag);
    }

    public boolean contains(String key) {
        return tags.containsKey(key);
    }

    /**
     * Ignores the type; the game gives an empty list on an element-type mismatch.
     */
    public ListTag getList(String key, int type) {
        return tags.get(key) instanceof ListTag list ? list : new ListTag();
    }

    @Override
    public String getAsString() {
        return tags.toString();
    }
}
