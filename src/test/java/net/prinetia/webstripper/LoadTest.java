/*
 * Checks that launching the mod bound each of its deferred registrations under its own namespace:
 * the block, two items, the block entity type, the menu, the recipe serializer and four data
 * component types. It also checks that exactly three play-to-server payloads were registered, each
 * with version "1".
 */
package net.prinetia.webstripper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.prinetia.webstripper.content.WebDisplayComponents;
import net.prinetia.webstripper.init.BlockEntityTypesInit;
import net.prinetia.webstripper.init.BlockInit;
import net.prinetia.webstripper.init.ItemInit;
import net.prinetia.webstripper.init.MenuTypesInit;
import net.prinetia.webstripper.init.RecipesInit;
import org.junit.jupiter.api.Test;

class LoadTest {

    /**
     * Builds ids in the mod's namespace, so a registration under a different namespace would fail
     * these lookups.
     */
    private static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath(WebStripper.MODID, path);
    }

    @Test
    void launcherLoadBindsEveryRegisterAndPayload() {
        assertEquals(WebStripper.MODID, TestGame.GAME.modId);
        assertSame(BlockInit.WEBSTRIPPER_BLOCK.get(), BuiltInRegistries.BLOCK.get(id("webstripper")));
        assertSame(ItemInit.WEBSTRIPPER_ITEM.get(), BuiltInRegistries.ITEM.get(id("webstripper")));
        assertSame(ItemInit.WEBDISPLAY_CONTAINER.get(), BuiltInRegistries.ITEM.get(id("web_container")));
        assertSame(BlockEntityTypesInit.WEBSTRIPPER_BE.get(), BuiltInRegistries.BLOCK_ENTITY_TYPE.get(id("webstripper_be")));
        assertSame(MenuTypesInit.WEBSTRIPPER_MENU.get(), BuiltInRegistries.MENU.get(id("structure_nexus_menu")));
        assertSame(RecipesInit.WEB_COVERING.get(), BuiltInRegistries.RECIPE_SERIALIZER.get(id("web_covering")));
        assertSame(WebDisplayComponents.EQUIPMENT_SLOT.get(), BuiltInRegistries.DATA_COMPONENT_TYPE.get(id("equipment_slot")));
        assertSame(WebDisplayComponents.CONTAINED_ITEM.get(), BuiltInRegistries.DATA_COMPONENT_TYPE.get(id("contained_item")));
        assertSame(WebDisplayComponents.LOCKED.get(), BuiltInRegistries.DATA_COMPONENT_TYPE.get(id("locked")));
        assertSame(WebDisplayComponents.CAPTURE_COUNT.get(), BuiltInRegistries.DATA_COMPONENT_TYPE.get(id("capture_count")));
        // List equality is order-sensitive, so the payload keys must come back as set_output_dir,
        // add_whitelist, remove_whitelist in exactly this order, with no others.
        assertEquals(List.of(id("set_output_dir"), id("add_whitelist"), id("remove_whitelist")), List.copyOf(PayloadRegistrar.PLAY_TO_SERVER.keySet()));
        PayloadRegistrar.PLAY_TO_SERVER.values().forEach(registration -> assertEquals("1", registration.version()));
    }
}
