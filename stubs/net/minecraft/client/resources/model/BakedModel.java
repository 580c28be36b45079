// Stand-in for the host (see README).
package net.minecraft.client.resources.model;

public interface BakedModel {
}
