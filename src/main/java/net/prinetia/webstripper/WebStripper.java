/*
 * Boots the mod on NeoForge and wires it into the event buses. The constructor attaches every
 * deferred register and setup listener to the mod bus, and it registers the instance on the game
 * bus. Common setup loads the JSON entity lists from the config folder. Each level load then
 * prunes list entries that the entity registry does not know. Client-to-server payloads are
 * declared on their own. Client-only listeners add an extra model, an armor layer on player
 * renderers, a cutout render type and the menu screen.
 */
package net.prinetia.webstripper;

import java.io.File;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.resources.PlayerSkin;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.level.Level;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.ModelEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.level.LevelEvent;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.prinetia.webstripper.client.render.WebDisplayArmorLayer;
import net.prinetia.webstripper.client.render.WebStripperScreen;
import net.prinetia.webstripper.content.WebDisplayComponents;
import net.prinetia.webstripper.init.BlockEntityTypesInit;
import net.prinetia.webstripper.init.BlockInit;
import net.prinetia.webstripper.init.ItemInit;
import net.prinetia.webstripper.init.MenuTypesInit;
import net.prinetia.webstripper.init.RecipesInit;
import net.prinetia.webstripper.network.AddWhitelistEntryPacket;
import net.prinetia.webstripper.network.RemoveWhitelistEntryPacket;
import net.prinetia.webstripper.network.SetOutputDirectionPacket;

@Mod(WebStripper.MODID)
public class WebStripper {
    public static final String MODID = "webstripper";

    /**
     * Holds the mod's creative tab entries; it is attached to the mod bus in the constructor along
     * with the other registers.
     */
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS = DeferredRegister.create(Registries.CREATIVE_MODE_TAB, MODID);

    public WebStripper(IEventBus modEventBus, ModContainer container) {

        // Deferred registers only take effect once attached to the mod bus, so this must happen in
        // the constructor, before registry events fire.
        BlockInit.BLOCKS.register(modEventBus);
        ItemInit.ITEMS.register(modEventBus);
        BlockEntityTypesInit.BLOCK_ENTITIES.register(modEventBus);
        MenuTypesInit.MENUS.register(modEventBus);
        RecipesInit.SERIALIZERS.register(modEventBus);
        CREATIVE_MODE_TABS.register(modEventBus);

        modEventBus.addListener(this::commonSetup);
        modEventBus.addListener(this::addCreative);

        WebDisplayComponents.COMPONENTS.register(modEventBus);

        // Despite its name, onLoadComplete listens to FMLCommonSetupEvent, so the config is read
        // during common setup.
        modEventBus.addListener(this::onLoadComplete);

        // Registering the instance hooks its non-static @SubscribeEvent methods, such as
        // onServerStarting, to the game bus.
        NeoForge.EVENT_BUS.register(this);
    }

    @EventBusSubscriber(modid = MODID, bus = EventBusSubscriber.Bus.GAME)
    public static class WebStripperForgeEvents {

        @SubscribeEvent
        public static void onWorldLoad(LevelEvent.Load event) {
            // LevelEvent.Load carries a LevelAccessor; only real Level instances give the registry
            // access that validation needs.
            if (event.getLevel() instanceof Level level) {

                // Tracks whether either list shrank, so the file is rewritten once at most, and
                // only when something was removed.
                boolean changed = false;

                // removeIf returns true when at least one entry was dropped. For example, a
                // blacklisted id whose entity type is not in this level's registry is removed
                // here.
                if (WebStripperJsonConfig.BLACKLIST.removeIf(id ->
                        !WebStripperJsonConfig.isValidEntityId(level, id.toString()))) {
                    changed = true;
                }

                if (WebStripperJsonConfig.WHITELIST.removeIf(id ->
                        !WebStripperJsonConfig.isValidEntityId(level, id.toString()))) {
                    changed = true;
                }

                if (changed) {
                    WebStripperJsonConfig.save();
                }
            }
        }
    }

    @EventBusSubscriber(modid = MODID, bus = EventBusSubscriber.Bus.MOD)
    public class NetworkHandler {

        @SubscribeEvent
        public static void register(RegisterPayloadHandlersEvent event) {

            // Every payload below is registered under protocol version "1" in the mod's namespace;
            // both sides must use matching registrations.
            final PayloadRegistrar registrar = event.registrar(MODID)
                    .versioned("1") // versione protocollo
            ;

            // Client → Server
            registrar.playToServer(
                    SetOutputDirectionPacket.TYPE,
                    SetOutputDirectionPacket.STREAM_CODEC,
                    (payload, context) -> SetOutputDirectionPacket.handle(payload, context)
            );

            registrar.playToServer(
                    AddWhitelistEntryPacket.TYPE,
                    AddWhitelistEntryPacket.STREAM_CODEC,
                    (payload, context) -> AddWhitelistEntryPacket.handle(payload, context)
            );

            registrar.playToServer(
                    RemoveWhitelistEntryPacket.TYPE,
                    RemoveWhitelistEntryPacket.STREAM_CODEC,
                    (payload, context) -> RemoveWhitelistEntryPacket.handle(payload, context)
            );
        }

        public static void sendToClient(CustomPacketPayload msg, ServerPlayer player) {
            // Sends straight through the player's own connection rather than through
            // PacketDistributor.
            player.connection.send(msg);
        }

        public static void sendToServer(CustomPacketPayload msg) {
            PacketDistributor.sendToServer(msg);
        }
    }

    private void onLoadComplete(final FMLCommonSetupEvent event) {
        // enqueueWork defers the load to the main thread after parallel setup, so the static lists
        // are not filled from a worker thread.
        event.enqueueWork(() -> {
            File configDir = FMLPaths.CONFIGDIR.get().toFile();
            WebStripperJsonConfig.load(configDir);
        });
    }

    private void commonSetup(final FMLCommonSetupEvent event) {
    }

    private void addCreative(BuildCreativeModeTabContentsEvent event) {
        // The block holder itself is passed as an ItemLike for the functional-blocks tab, while
        // the tools tab receives the resolved item.
        if (event.getTabKey() == CreativeModeTabs.FUNCTIONAL_BLOCKS) {
            event.accept(BlockInit.WEBSTRIPPER_BLOCK);
        } else if (event.getTabKey() == CreativeModeTabs.TOOLS_AND_UTILITIES) {
            event.accept(ItemInit.WEBDISPLAY_CONTAINER.get());
        }
    }

    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event) {
    }

    @EventBusSubscriber(modid = MODID, bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientModEvents {

        @SubscribeEvent
        public static void onRegisterAdditional(ModelEvent.RegisterAdditional event) {
            // A standalone model is baked even though no blockstate points to it, so renderers can
            // fetch it later by this location.
            event.register(ModelResourceLocation.standalone(
                    ResourceLocation.fromNamespaceAndPath(MODID, "block/web_overlay")));
        }

        @SubscribeEvent
        public static void onAddLayers(EntityRenderersEvent.AddLayers event) {

            // Each player skin model (for example, the wide and slim arms) has its own renderer,
            // so the layer is added once per skin.
            for (PlayerSkin.Model skinModel : event.getSkins()) {
                EntityRenderer<? extends Player> renderer = event.getSkin(skinModel);

                // Only living-entity renderers support addLayer, so any other renderer type is
                // skipped.
                if (renderer instanceof LivingEntityRenderer<?, ?> livingRenderer) {
                    addLayerTo(livingRenderer, event);
                }
            }
        }

        private static <T extends LivingEntity, M extends HumanoidModel<T>>
        void addLayerTo(LivingEntityRenderer<?, ?> renderer, EntityRenderersEvent.AddLayers event) {

            // At runtime, only LivingEntityRenderer was checked; the unchecked cast supplies the
            // type parameters that WebDisplayArmorLayer's constructor needs.
            @SuppressWarnings("unchecked")
            LivingEntityRenderer<T, M> casted =
                    (LivingEntityRenderer<T, M>) renderer;

            casted.addLayer(new WebDisplayArmorLayer<>(casted, event.getEntityModels()));
        }

        @SubscribeEvent
        public static void onClientSetup(FMLClientSetupEvent event) {
            // Cutout discards fully transparent texture pixels of the block, instead of drawing
            // them solid.
            ItemBlockRenderTypes.setRenderLayer(BlockInit.WEBSTRIPPER_BLOCK.get(), RenderType.cutout());
        }

        @SubscribeEvent
        public static void registerScreens(RegisterMenuScreensEvent event) {
            // Ties the menu type to its screen so that opening the menu on the client builds a
            // WebStripperScreen.
            event.register(
                    MenuTypesInit.WEBSTRIPPER_MENU.get(),
                    (menu, playerInv, title) -> new WebStripperScreen(menu, playerInv, title)  // Factory in linea
            );
        }

    }

}
