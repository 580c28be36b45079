// Stand-in for the host (see README).
package net.minecraft.world.phys.shapes;

public class Shapes {
    public static VoxelShape empty() {
        return new VoxelShape(true);
    }

    public static VoxelShape block() {
        return new VoxelShape(false);
    }

    /**
     * Min above max gives empty; Minecraft throws.
     */
    public static VoxelShape box(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        return new VoxelShape(minX >= maxX || minY >= maxY || minZ >= maxZ);
    }
}
