// Stand-in for the host (see README).
package net.minecraft.util;

public class Mth {
    /**
     * Exact Math.sin here; Minecraft's uses a lookup table.
     */
    public static float sin(float value) {
        return (float) Math.sin(value);
    }

    public static float cos(float value) {
        return (float) Math.cos(value);
    }
}
