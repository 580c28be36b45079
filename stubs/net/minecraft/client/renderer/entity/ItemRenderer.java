// Stand-in for the host (see README).
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemRenderer {
    public void renderStatic(ItemStack stack, ItemDisplayContext context, int packedLight, int packedOverlay, PoseStack poseStack, MultiBufferSource buffer, Level level, int seed) {
        // Only fetches a buffer; Minecraft renders the baked model.
        buffer.getBuffer(RenderType.itemEntityTranslucentCull(BuiltInRegistries.ITEM.getKey(stack.getItem()).withPath(path -> "textures/item/" + path + ".png")));
    }
}
