/*
 * Draws a full-screen texture over the HUD while the local player wears a WebContainerItem on the
 * head, using a pumpkin blur texture when the item stored inside is a carved pumpkin or jack
 * o'lantern. Right after each overlay draw, a small state machine kept in static fields may start
 * a spider sprite, then moves it diagonally from the top right to the bottom left. The spider
 * state advances once per render of the camera-overlays layer, so its speed and cooldowns are
 * counted in rendered frames, not game ticks.
 */
package net.prinetia.webstripper.events;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderGuiLayerEvent;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;
import net.prinetia.webstripper.content.WebContainerItem;
import net.prinetia.webstripper.content.WebDisplayComponents;

@EventBusSubscriber(value = Dist.CLIENT, modid = "webstripper", bus = EventBusSubscriber.Bus.GAME)
public class WebOverlayEvent {
    private static final ResourceLocation OVERLAY_TEX = ResourceLocation.fromNamespaceAndPath("webstripper",
            "textures/misc/web_helmet_overlay.png");

    private static final ResourceLocation PUMPKIN_OVERLAY_TEX = ResourceLocation.fromNamespaceAndPath("webstripper",
            "textures/misc/pumpkinblur.png");

    private static final ResourceLocation SPIDER_TEX = ResourceLocation.fromNamespaceAndPath("webstripper",
            "textures/misc/spider.png");
    // Spider position is stored as a fraction of the screen size
    private static boolean spiderRunning = false;
    /**
     * These start values are never drawn: rendering needs spiderRunning, and starting a run resets
     * position and speed first.
     */
    private static float spiderX = 1.2F;
    private static float spiderY = -0.2F;
    private static float spiderSpeed = 0.01F;
    private static int spiderCooldown = 0;
    private static final Random RAND = new Random();

    @SubscribeEvent
    public static void onRenderGuiLayer(RenderGuiLayerEvent.Post event) {
        // The Post event fires once per GUI layer, so without this filter the overlay would be
        // stacked once for every layer in each frame.
        if (event.getName() != VanillaGuiLayers.CAMERA_OVERLAYS) return;
        Minecraft mc = Minecraft.getInstance();
        // Nothing is drawn before a player exists or while the HUD is hidden.
        if (mc.player == null || mc.options.hideGui) return;
        ItemStack head = mc.player.getItemBySlot(EquipmentSlot.HEAD);
        if (!(head.getItem() instanceof WebContainerItem)) return;
        ItemStack contained = WebDisplayComponents.getContainedItem(head);
        boolean isPumpkin = contained.getItem() instanceof BlockItem blockItem &&
                (blockItem.getBlock() == Blocks.CARVED_PUMPKIN || blockItem.getBlock() == Blocks.JACK_O_LANTERN);
        drawFinalOverlay(event.getGuiGraphics(), isPumpkin ? PUMPKIN_OVERLAY_TEX : OVERLAY_TEX);
        // The spider only advances while the container is worn, so its cooldown pauses whenever
        // the helmet is off.
        updateSpiderLogic();
        if (spiderRunning) renderSpider(event.getGuiGraphics(), event.getGuiGraphics().guiWidth(), event.getGuiGraphics().guiHeight());
    }

    private static void drawFinalOverlay(GuiGraphics guiGraphics, ResourceLocation texture) {
        int width = guiGraphics.guiWidth();
        int height = guiGraphics.guiHeight();
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.disableDepthTest();
        // Depth testing and depth writes are turned off only for this blit and turned back on
        // afterwards, so later GUI drawing gets the default state again.
        RenderSystem.depthMask(false);
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        // The UV size and texture size both equal the screen size, so the whole texture is
        // stretched once over the GUI at z -90.
        guiGraphics.blit(texture, 0, 0, -90, 0.0F, 0.0F, width, height, width, height);
        RenderSystem.depthMask(true);
        RenderSystem.enableDepthTest();
        RenderSystem.disableBlend();
    }

    private static void renderSpider(GuiGraphics graphics, int width, int height) {
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        int spiderSize = 32;
        // For example, spiderX 0.5 on a 400 px wide GUI gives x = 200; the sprite itself stays 32
        // px at any screen size.
        int x = (int) (spiderX * width);
        int y = (int) (spiderY * height);
        // z -85 places the spider in front of the overlay drawn at -90.
        graphics.blit(SPIDER_TEX, x, y, -85, 0.0F, 0.0F, spiderSize, spiderSize, spiderSize, spiderSize);
        RenderSystem.disableBlend();
    }

    private static void updateSpiderLogic() {
        if (!spiderRunning) {
            if (spiderCooldown > 0) {
                spiderCooldown--;
                return;
            }
            // Once the cooldown is over, each call has a 1 in 600 chance to start a run.
            if (RAND.nextInt(600) == 0) {
                spiderRunning = true;
                spiderX = 1.1F;
                spiderY = -0.1F;
                // Speed is 0.005 to 0.01 of the screen per call; at 0.0075 both coordinates must
                // travel 1.3, which takes about 174 calls.
                spiderSpeed = 0.005F + RAND.nextFloat() * 0.005F;
            }
        } else {
            spiderX -= spiderSpeed;
            spiderY += spiderSpeed;
            // Both coordinates move by the same step and each needs 1.3 to pass its limit, so they
            // cross their bounds on the same call.
            if (spiderX < -0.2F || spiderY > 1.2F) {
                spiderRunning = false;
                // After a run the spider waits 300 to 899 calls before it can roll to start again.
                spiderCooldown = 300 + RAND.nextInt(600);
            }
        }
    }
}
