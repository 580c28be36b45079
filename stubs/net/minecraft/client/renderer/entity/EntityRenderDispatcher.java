// Stand-in for the host (see README).
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.EnumMap;
import java.util.Map;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.resources.PlayerSkin;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class EntityRenderDispatcher {
    private final Map<PlayerSkin.Model, EntityRenderer<? extends Player>> playerRenderers = new EnumMap<>(PlayerSkin.Model.class);

    public EntityRenderDispatcher(EntityModelSet models) {
        for (PlayerSkin.Model skin : PlayerSkin.Model.values())
            playerRenderers.put(skin, new LivingEntityRenderer<Player, HumanoidModel<Player>>(new HumanoidModel<>(models.bakeLayer(ModelLayers.PLAYER))));
    }

    public Map<PlayerSkin.Model, EntityRenderer<? extends Player>> getSkinMap() {
        return playerRenderers;
    }

    public <T extends Entity> EntityRenderer<? super T> getRenderer(T entity) {
        // A fresh base renderer on each call; Minecraft returns the registered one for each type.
        return new EntityRenderer<>();
    }

    public <E extends Entity> void render(E entity, double x, double y, double z, float yaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        // Ignores x, y, z; Minecraft translates the pose first.
        getRenderer(entity).render(entity, yaw, partialTicks, poseStack, buffer, packedLight);
    }
}
