/*
 * Draws armour that sits inside web container items on a humanoid entity, using the armour's own
 * texture. For each of the four armour slots, it skips stacks that are not a WebContainerItem or
 * whose contents are not an ArmorItem. It then copies the parent model's pose onto one of two
 * pre-baked armour models and shows only that slot's parts. It asks the container for the texture
 * and renders with an armour cutout render type. The two models are shared by every slot and every
 * entity, so all seven part visibility flags are reassigned before each draw.
 */
package net.prinetia.webstripper.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.prinetia.webstripper.content.WebContainerItem;
import net.prinetia.webstripper.content.WebDisplayComponents;

public class WebDisplayArmorLayer<T extends LivingEntity, M extends HumanoidModel<T>> extends RenderLayer<T, M> {

    /**
     * Fixed head-to-feet order, which is also the order the pieces are drawn each frame.
     */
    private static final EquipmentSlot[] ARMOR_SLOTS = new EquipmentSlot[]{
            EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET
    };

    /**
     * Used only for leggings; every other slot draws with outerModel.
     */
    private final HumanoidModel<T> innerModel;
    private final HumanoidModel<T> outerModel;

    public WebDisplayArmorLayer(RenderLayerParent<T, M> renderer, EntityModelSet models) {
        super(renderer);
        // Both models are baked once, when the layer is constructed, and reused for every render
        // call.
        this.innerModel = new HumanoidModel<>(models.bakeLayer(ModelLayers.PLAYER_INNER_ARMOR));
        this.outerModel = new HumanoidModel<>(models.bakeLayer(ModelLayers.PLAYER_OUTER_ARMOR));
    }

    @Override
    public void render(PoseStack poseStack, MultiBufferSource buffer, int packedLight, T entity, float limbSwing,
                       float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        for (EquipmentSlot slot : ARMOR_SLOTS) {
            ItemStack stack = entity.getItemBySlot(slot);
            if (!(stack.getItem() instanceof WebContainerItem container)) continue;
            // Contents that are not armour, such as a wrapped carved pumpkin or an empty
            // container, draw nothing in this layer.
            if (!(WebDisplayComponents.getContainedItem(stack).getItem() instanceof ArmorItem armor)) continue;

            // Draw the wrapped armour with its own texture (inner model for the legs),
            // posed as the body and showing only this slot's parts
            boolean inner = slot == EquipmentSlot.LEGS;
            HumanoidModel<T> model = inner ? innerModel : outerModel;
            // The models are shared, so the parent's current pose has to be copied on every
            // iteration; otherwise the armour would keep the pose of whichever entity was drawn
            // last.
            getParentModel().copyPropertiesTo(model);
            // Each slot shows a different set of parts: HEAD shows head and hat, CHEST shows body
            // and both arms, LEGS shows body and both legs, and FEET shows both legs only.
            model.head.visible = model.hat.visible = slot == EquipmentSlot.HEAD;
            model.body.visible = slot == EquipmentSlot.CHEST || inner;
            model.rightArm.visible = model.leftArm.visible = slot == EquipmentSlot.CHEST;
            model.rightLeg.visible = model.leftLeg.visible = inner || slot == EquipmentSlot.FEET;
            // Uses the first layer of the armour's material and passes the inner flag, so the
            // texture is requested for the same model that was chosen above.
            ResourceLocation texture = container.getArmorTexture(stack, entity, slot, armor.getMaterial().value().layers().get(0), inner);
            VertexConsumer consumer = buffer.getBuffer(RenderType.armorCutoutNoCull(texture));
            // A colour of -1 has every ARGB bit set, so the texture is drawn opaque and untinted.
            model.renderToBuffer(poseStack, consumer, packedLight, OverlayTexture.NO_OVERLAY, -1);
        }
    }
}
