// Stand-in for the host (see README).
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.List;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.LivingEntity;

public class HumanoidModel<T extends LivingEntity> extends EntityModel<T> {
    public static final List<String> PART_NAMES = List.of("head", "hat", "body", "right_arm", "left_arm", "right_leg", "left_leg");
    private final List<ModelPart> parts;

    public HumanoidModel(ModelPart root) {
        this.parts = PART_NAMES.stream().map(root::getChild).toList();
    }

    @Override
    public void renderToBuffer(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, int color) {
        for (ModelPart part : parts) part.render(poseStack, buffer, packedLight, packedOverlay, color);
    }
}
