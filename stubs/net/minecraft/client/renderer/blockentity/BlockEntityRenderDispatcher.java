// Stand-in for the host (see README).
package net.minecraft.client.renderer.blockentity;

public class BlockEntityRenderDispatcher {
}
