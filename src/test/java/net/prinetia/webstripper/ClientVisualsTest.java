/*
 * Checks the client-side visuals through the shared Minecraft singleton and its player: the camera
 * overlay drawn for a web container worn on the head, the custom item renderer, the armour layer
 * on the wide-skin player renderer, and the spider-stripper widget. TestGame.Graphics and
 * TestGame.Buffers record what was drawn, in the form of blit textures, rendered items and render
 * types. The singleton carries over between tests, so each helper or test puts back the head slot,
 * the chest slot or hideGui after changing it.
 */
package net.prinetia.webstripper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.resources.PlayerSkin;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.neoforge.client.event.RenderGuiLayerEvent;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;
import net.neoforged.neoforge.common.NeoForge;
import net.prinetia.webstripper.client.render.SpiderStripperWidget;
import net.prinetia.webstripper.content.WebContainerItem;
import net.prinetia.webstripper.content.WebDisplayComponents;
import net.prinetia.webstripper.init.ItemInit;
import org.junit.jupiter.api.Test;

class ClientVisualsTest {

    private static final launcher.Launcher GAME = TestGame.GAME;

    private final Minecraft minecraft = Minecraft.getInstance();
    private final Player player = minecraft.player;

    /**
     * Puts the given stack on the head, posts the layer event, and clears the head again before
     * returning so later tests start bare. Blits whose paths end in spider.png are filtered out of
     * the result.
     */
    private List<String> overlay(ResourceLocation layer, ItemStack head) {
        player.setItemSlot(EquipmentSlot.HEAD, head);
        TestGame.Graphics graphics = new TestGame.Graphics();
        NeoForge.EVENT_BUS.post(new RenderGuiLayerEvent.Post(layer, graphics));
        player.setItemSlot(EquipmentSlot.HEAD, ItemStack.EMPTY);
        return graphics.blits.stream().map(ResourceLocation::path).filter(path -> !path.endsWith("spider.png")).toList();
    }

    @Test
    void webContainerOnTheHeadDrawsTheHelmetOverlay() {
        assertEquals(List.of("textures/misc/web_helmet_overlay.png"), overlay(VanillaGuiLayers.CAMERA_OVERLAYS, WebContainerItem.createEmpty()));
        // A wrapped carved pumpkin produces the pumpkin blur, while a bare iron helmet or any
        // other GUI layer produces no blits at all.
        assertEquals(List.of("textures/misc/pumpkinblur.png"), overlay(VanillaGuiLayers.CAMERA_OVERLAYS, TestGame.wrapped(new ItemStack(Items.CARVED_PUMPKIN))));
        assertEquals(List.of(), overlay(ResourceLocation.withDefaultNamespace("hotbar"), WebContainerItem.createEmpty()));
        assertEquals(List.of(), overlay(VanillaGuiLayers.CAMERA_OVERLAYS, new ItemStack(Items.IRON_HELMET)));
        minecraft.options.hideGui = true;
        // With hideGui set, nothing is drawn; the flag is reset afterwards because the options
        // object is shared.
        assertEquals(List.of(), overlay(VanillaGuiLayers.CAMERA_OVERLAYS, WebContainerItem.createEmpty()));
        minecraft.options.hideGui = false;
    }

    private static List<String> rendered(ItemStack stack) {
        // A one-element array lets the lambda store the extension, since a local variable captured
        // by a lambda must be effectively final.
        IClientItemExtensions[] extensions = new IClientItemExtensions[1];
        ItemInit.WEBDISPLAY_CONTAINER.get().initializeClient(ext -> extensions[0] = ext);
        TestGame.Buffers buffers = new TestGame.Buffers();
        // 0xF000F0 packs block light 15 and sky light 15, which means full brightness.
        extensions[0].getCustomRenderer().renderByItem(stack, ItemDisplayContext.GUI, new PoseStack(), buffers, 0xF000F0, 0);
        // Render types without a texture are reported by name, which is why the web layer shows up
        // as "cutout".
        return buffers.types.stream().map(type -> type.texture() == null ? type.name() : type.texture().path()).toList();
    }

    @Test
    void itemRendererDrawsContentsOrTheCapturedSpiderUnderTheWeb() {
        // The contents are drawn first and the web on top of them, so the order of the two entries
        // is part of what is tested.
        assertEquals(List.of("textures/item/iron_helmet.png", "cutout"), rendered(TestGame.wrapped(new ItemStack(Items.IRON_HELMET))));
        ItemStack captured = WebContainerItem.createEmpty();
        WebDisplayComponents.setCaptureCount(captured, 3);
        // An empty container with captures draws the cave spider texture in place of contents.
        assertEquals(List.of("textures/entity/cave_spider.png", "cutout"), rendered(captured));
    }

    @Test
    void armourLayerDrawsTheWrappedArmourOfEachSlot() {
        @SuppressWarnings("unchecked")
        EntityRenderer<Player> renderer = (EntityRenderer<Player>) minecraft.getEntityRenderDispatcher().getSkinMap().get(PlayerSkin.Model.WIDE);
        TestGame.Buffers buffers = new TestGame.Buffers();
        renderer.render(player, 0, 0, new PoseStack(), buffers, 0);
        // The first render has nothing wrapped, so it adds no armour types; the buffers object is
        // reused, which means the later filter sees only the second render's armour.
        assertTrue(buffers.types.stream().noneMatch(type -> type.name().startsWith("armor")));

        player.setItemSlot(EquipmentSlot.CHEST, TestGame.wrapped(new ItemStack(Items.LEATHER_CHESTPLATE)));
        // The empty container on the head holds no ArmorItem, so exactly one armour type is
        // expected: leather layer 1, from the chest.
        player.setItemSlot(EquipmentSlot.HEAD, WebContainerItem.createEmpty());
        renderer.render(player, 0, 0, new PoseStack(), buffers, 0);
        player.setItemSlot(EquipmentSlot.CHEST, ItemStack.EMPTY);
        player.setItemSlot(EquipmentSlot.HEAD, ItemStack.EMPTY);
        assertEquals(List.of(RenderType.armorCutoutNoCull(ResourceLocation.withDefaultNamespace("textures/models/armor/leather_layer_1.png"))),
                buffers.types.stream().filter(type -> type.name().startsWith("armor")).toList());
    }

    @Test
    void stripperWidgetStripsEachMobInTurn() {
        SpiderStripperWidget widget = new SpiderStripperWidget();
        TestGame.Graphics graphics = new TestGame.Graphics();
        for (int tick = 0; tick < 100; tick++) widget.tick();
        widget.render(graphics, 20, 230, 0);
        assertEquals(Items.LEATHER_HELMET, graphics.items.get(0).getItem());

        // 177 further ticks take the widget from showing the leather helmet to drawing only a bow.
        for (int tick = 0; tick < 61 + 116; tick++) widget.tick();
        widget.render(graphics = new TestGame.Graphics(), 20, 230, 0);
        assertEquals(List.of(Items.BOW), graphics.items.stream().map(ItemStack::getItem).toList());
    }
}
