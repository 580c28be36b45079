// Stand-in for the host (see README).
package net.minecraft.world;

public enum InteractionResult {
    SUCCESS, CONSUME, PASS
}
