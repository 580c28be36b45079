// Stand-in for the host (see README).
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.List;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.LivingEntity;

public class HumanoidModel<T extends LivingEntity> extends EntityModel<T> {
    public static final List<String> PART_NAMES = List.of("head", "hat", "body", "right_arm", "left_arm", "right_leg", "left_leg");
    public final ModelPart head, hat, body, rightArm, leftArm, rightLeg, leftLeg;
    private final List<ModelPart> parts;

    public HumanoidModel(ModelPart root) {
        this.parts = PART_NAMES.stream().map(root::getChild).toList();
        head = parts.get(0);
        hat = parts.get(1);
        body = parts.get(2);
        rightArm = parts.get(3);
        leftArm = parts.get(4);
        rightLeg = parts.get(5);
        leftLeg = parts.get(6);
    }

    public void copyPropertiesTo(HumanoidModel<T> model) {
        // Copies only part poses; Minecraft also copies pose flags such as crouching.
        for (int i = 0; i < parts.size(); i++) model.parts.get(i).copyFrom(parts.get(i));
    }

    @Override
    public void renderToBuffer(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, int color) {
        for (ModelPart part : parts) part.render(poseStack, buffer, packedLight, packedOverlay, color);
    }
}
