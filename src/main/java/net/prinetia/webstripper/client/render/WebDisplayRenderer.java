/*
 * Provides client-side extensions for an item: when worn it uses an armor model that draws
 * nothing, and elsewhere a custom renderer draws it. That renderer reads two values from the
 * stack's data components and shows either the stored item or, failing that and with a positive
 * capture count, a small cave spider, then draws a standalone overlay model over the same centre.
 * A single cave spider is created lazily from the client level and reused by every render call.
 */
package net.prinetia.webstripper.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.CaveSpider;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;
import net.prinetia.webstripper.content.WebContainerItem;
import net.prinetia.webstripper.content.WebDisplayComponents;

import org.jetbrains.annotations.NotNull;

public class WebDisplayRenderer {

    /**
     * The overlay is fetched from the model manager by this standalone location on every render.
     */
    private static final ModelResourceLocation OVERLAY_MODEL =
            ModelResourceLocation.standalone(ResourceLocation.fromNamespaceAndPath("webstripper", "block/web_overlay"));

    /**
     * The reference is never cleared, so it stays bound to the level that existed when it was
     * first created.
     */
    private static CaveSpider fakeSpider;

    private static CaveSpider getFakeSpider() {
        // Returns null while no level is loaded, and renderSpiderEntity then draws nothing.
        if (fakeSpider == null) {
            Level level = Minecraft.getInstance().level;
            if (level != null) {
                fakeSpider = new CaveSpider(EntityType.CAVE_SPIDER, level);
            }
        }
        return fakeSpider;
    }

    public static final IClientItemExtensions CLIENT_EXTENSIONS = new IClientItemExtensions() {

        @Override
        @NotNull
        public HumanoidModel<?> getHumanoidArmorModel(LivingEntity entityLiving, ItemStack itemStack, EquipmentSlot equipmentSlot, HumanoidModel<?> original) {
            // The root from createDummyRoot supplies the part names the HumanoidModel constructor
            // looks up, and the empty renderToBuffer keeps the worn item invisible.
            return new HumanoidModel<LivingEntity>(createDummyRoot()) {
                @Override
                public void renderToBuffer(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, int color) {
                    // Non renderizzare nulla quando indossato
                }
            };
        }

        @Override
        public BlockEntityWithoutLevelRenderer getCustomRenderer() {
            // A new renderer instance is built each time this getter is called.
            return new BlockEntityWithoutLevelRenderer(
                    Minecraft.getInstance().getBlockEntityRenderDispatcher(),
                    Minecraft.getInstance().getEntityModels()
            ) {
                @Override
                public void renderByItem(ItemStack stack, ItemDisplayContext context, PoseStack poseStack,
                                         MultiBufferSource buffer, int light, int overlay) {

                    // Recupera i dati dai Components
                    int captureCount = WebDisplayComponents.getCaptureCount(stack);
                    ItemStack storedItem = WebDisplayComponents.getContainedItem(stack);

                    poseStack.pushPose();

                    // --- 1. Setup Centro e Rotazione ---
                    poseStack.translate(0.5, 0.5, 0.5);
                    float renderScale;

                    // Only the GUI context draws the overlay at full size; every other context
                    // shrinks it to 0.6 and turns it the other way.
                    if (context == ItemDisplayContext.GUI) {
                        renderScale = 1.00f;
                        poseStack.mulPose(Axis.YP.rotationDegrees(180.0f));
                    } else {
                        renderScale = 0.6f;
                        poseStack.mulPose(Axis.YP.rotationDegrees(-90.0f));
                    }

                    // --- 2. Renderizza Contenuto ---
                    poseStack.pushPose();

                    // The content is scaled apart from the overlay, to 0.9 in the GUI and 0.5
                    // elsewhere.
                    float itemScale = (context == ItemDisplayContext.GUI) ? 0.9f : 0.5f;
                    poseStack.scale(itemScale, itemScale, itemScale);

                    // LOGICA DI PRIORITÀ:
                    // 1. Se c'è un item stoccato, disegna quello (nascondendo i ragni)
                    if (!storedItem.isEmpty() && WebContainerItem.isEmptyOrNot(stack) == 0.0f) {
                        // The inner item always uses the FIXED context, whatever the outer context
                        // is, with a seed of 0.
                        Minecraft.getInstance().getItemRenderer().renderStatic(
                                storedItem, ItemDisplayContext.FIXED, light, overlay,
                                poseStack, buffer, Minecraft.getInstance().level, 0
                        );
                    }
                    // 2. Altrimenti, disegna i ragni (se catturati)
                    else if (captureCount > 0) {
                        renderSpiderEntity(poseStack, buffer, light, overlay);
                    }

                    poseStack.popPose();

                    // --- 3. Renderizza Overlay ---
                    poseStack.pushPose();
                    // Scaling before the -0.5 shift centres the 0 to 1 model on the pivot; at 0.6
                    // it spans -0.3 to 0.3 around the centre.
                    poseStack.scale(renderScale, renderScale, renderScale);
                    poseStack.translate(-0.5, -0.5, -0.5);
                    renderOverlayModel(poseStack, buffer, light);
                    poseStack.popPose();

                    // Each push has a matching pop, so the caller's pose comes back unchanged.
                    poseStack.popPose();
                }
            };
        }
    };

    /**
     * Draws the shared cave spider in a fixed still pose inside the content space, which is
     * already scaled by itemScale.
     */
    private static void renderSpiderEntity(PoseStack poseStack, MultiBufferSource buffer, int light, int overlay) {
        CaveSpider spider = getFakeSpider();
        if (spider == null) return;

        poseStack.pushPose();

        // 1. Centro blocco
        poseStack.translate(0.5, 0.0, 0.5);

        // 2. Scala (Più piccola)
        float spiderScale = 0.25f;
        // At 0.25 the later -0.4 drop moves the spider down by only 0.1 of the content space.
        poseStack.scale(spiderScale, spiderScale, spiderScale);

        // 3. Abbassa leggermente
        poseStack.translate(0.0, -0.4, 0.0);

        // 4. ROTAZIONE mesh intera
        poseStack.mulPose(Axis.YP.rotationDegrees(90.0f));

        // Reset visuale entità
        spider.tickCount = 0;
        // These values are reset on every call so the shared entity keeps the same still pose each
        // frame, whatever values it last held.
        spider.yBodyRot = 0.0f;
        spider.setYRot(0.0f);
        spider.setXRot(0.0f);

        Minecraft mc = Minecraft.getInstance();
        EntityRenderDispatcher dispatcher = mc.getEntityRenderDispatcher();

        // 5. Offset per centrare il mesh
        Vec3 renderOffset = dispatcher.getRenderer(spider).getRenderOffset(spider, 0.0f);
        // Subtracting the renderer's own offset cancels the shift that dispatcher.render applies,
        // so the mesh lands on the chosen point.
        poseStack.translate(-renderOffset.x, -renderOffset.y, -renderOffset.z);

        // 6. OFFSET per spostare la spider verso il centro del cubo
        float xOffset =  2.0f;  // Quanto spostare a destra/sinistra
        float zOffset = -2.0f;  // Quanto spostare avanti/indietro
        // These come after the 0.25 scale and the 90-degree turn, so 2 units move half a unit
        // along the rotated axes.
        poseStack.translate(xOffset, 0.0f, zOffset);

        // 7. Rendering entità standard
        dispatcher.render(
                spider,
                0.0, 0.0, 0.0,
                0.0f, 0.0f,
                poseStack, buffer, light
        );

        poseStack.popPose();
    }

    /**
     * The HumanoidModel constructor looks up these seven named children; one empty part is shared
     * by all of them because it holds no cubes.
     */
    private static ModelPart createDummyRoot() {
        Map<String, ModelPart> children = new HashMap<>();
        ModelPart dummy = new ModelPart(Collections.emptyList(), Collections.emptyMap());
        children.put("head", dummy);
        children.put("hat", dummy);
        children.put("body", dummy);
        children.put("right_arm", dummy);
        children.put("left_arm", dummy);
        children.put("right_leg", dummy);
        children.put("left_leg", dummy);
        return new ModelPart(Collections.emptyList(), children);
    }

    private static void renderOverlayModel(PoseStack poseStack, MultiBufferSource buffer, int light) {
        Minecraft mc = Minecraft.getInstance();
        BakedModel model = mc.getModelManager().getModel(OVERLAY_MODEL);
        // Cutout draws each texel either fully opaque or not at all.
        VertexConsumer vertexConsumer = buffer.getBuffer(RenderType.cutout());

        // A null block state and a white tint draw the baked quads in their textures' own colours;
        // the overlay value passed to renderByItem is not used here.
        mc.getBlockRenderer().getModelRenderer().renderModel(
                poseStack.last(), vertexConsumer, null, model, 1.0f, 1.0f, 1.0f, light, OverlayTexture.NO_OVERLAY
        );
    }

}
