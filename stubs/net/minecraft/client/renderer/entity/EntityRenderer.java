// Stand-in for the host (see README).
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class EntityRenderer<T extends Entity> {
    public Vec3 getRenderOffset(T entity, float partialTicks) {
        return Vec3.ZERO;
    }

    public ResourceLocation getTextureLocation(T entity) {
        // Abstract in Minecraft; derived here.
        return BuiltInRegistries.ENTITY_TYPE.getKey(entity.getType()).withPath(path -> "textures/entity/" + path + ".png");
    }

    public void render(T entity, float yaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        // Only fetches a buffer and draws nothing.
        buffer.getBuffer(RenderType.entityCutoutNoCull(getTextureLocation(entity)));
    }
}
