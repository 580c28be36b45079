/*
 * Checks webstripper.json in the FML config directory together with the static BLACKLIST and
 * WHITELIST it fills. Posting FMLCommonSetupEvent on the mod bus writes the defaults when the file
 * is missing, reads the file when it exists, and survives a file that is not valid JSON. A level
 * load drops unregistered ids and saves the file. The add methods accept only registered ids and
 * store each id once. Because the lists are static, restoreDefaults deletes the file and reruns
 * setup after every test, so edits do not leak into the next one.
 */
package net.prinetia.webstripper;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.level.LevelEvent;
import net.prinetia.webstripper.init.BlockInit;
import net.prinetia.webstripper.init.ItemInit;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ConfigTest {

    private static final launcher.Launcher GAME = TestGame.GAME;
    /**
     * This file is the one that common setup reads and writes.
     */
    private static final Path FILE = FMLPaths.CONFIGDIR.get().resolve("webstripper.json");
    private static final ResourceLocation ZOMBIE = ResourceLocation.parse("minecraft:zombie");

    private static void commonSetup() {
        GAME.modBus.post(new FMLCommonSetupEvent());
    }

    @AfterEach
    void restoreDefaults() throws Exception {
        Files.deleteIfExists(FILE);
        commonSetup();
    }

    @Test
    void commonSetupWritesAndReadsTheDefaults() throws Exception {
        // The file is deleted first so that setup has to write the defaults rather than read a
        // leftover file.
        Files.deleteIfExists(FILE);
        commonSetup();
        assertTrue(Files.readString(FILE).contains("minecraft:wandering_trader"));
        assertEquals(10, WebStripperJsonConfig.BLACKLIST.size());
        assertEquals(10, WebStripperJsonConfig.WHITELIST.size());
        assertTrue(WebStripperJsonConfig.BLACKLIST.contains(ResourceLocation.parse("minecraft:villager")));
        assertTrue(WebStripperJsonConfig.WHITELIST.contains(ZOMBIE));
    }

    @Test
    void handEditedAndBrokenFiles() throws Exception {
        // The malformed "Bad Id!" is dropped, and the missing whitelist key yields an empty list
        // instead of the defaults.
        Files.writeString(FILE, "{\"blacklist\": [\"minecraft:zombie\", \"Bad Id!\"]}");
        commonSetup();
        assertEquals(List.of(ZOMBIE), WebStripperJsonConfig.BLACKLIST);
        assertEquals(List.of(), WebStripperJsonConfig.WHITELIST);

        Files.writeString(FILE, "this is { not json");
        // Unparseable text must not make setup throw.
        assertDoesNotThrow(ConfigTest::commonSetup);
    }

    @Test
    void worldLoadDropsUnknownIdsAndSaves() throws Exception {
        // othermod:ghost is not registered, so a level load removes it from both lists, leaves 10
        // entries in each, and saves a file without it.
        ResourceLocation ghost = ResourceLocation.parse("othermod:ghost");
        WebStripperJsonConfig.BLACKLIST.add(ghost);
        WebStripperJsonConfig.WHITELIST.add(ghost);
        NeoForge.EVENT_BUS.post(new LevelEvent.Load(GAME.serverLevel));
        assertFalse(WebStripperJsonConfig.BLACKLIST.contains(ghost) || WebStripperJsonConfig.WHITELIST.contains(ghost));
        assertEquals(10, WebStripperJsonConfig.BLACKLIST.size());
        assertEquals(10, WebStripperJsonConfig.WHITELIST.size());
        assertFalse(Files.readString(FILE).contains("othermod:ghost"));
    }

    @Test
    void listEditsAcceptOnlyRegisteredIdsOnce() throws Exception {
        var level = GAME.serverLevel;
        WebStripperJsonConfig.removeFromWhitelist(ZOMBIE);
        // Adding the same id twice returns true both times but keeps a single entry; unregistered
        // or malformed ids return false and never reach the saved file.
        assertTrue(WebStripperJsonConfig.addToBlacklist(level, "minecraft:zombie"));
        assertTrue(WebStripperJsonConfig.addToBlacklist(level, "minecraft:zombie"));
        assertEquals(1, WebStripperJsonConfig.BLACKLIST.stream().filter(ZOMBIE::equals).count());
        assertFalse(WebStripperJsonConfig.addToBlacklist(level, "minecraft:no_such_mob"));
        assertFalse(WebStripperJsonConfig.addToWhitelist(level, "Not An Id"));
        WebStripperJsonConfig.save();
        String saved = Files.readString(FILE);
        assertTrue(saved.contains("minecraft:zombie") && !saved.contains("no_such_mob"));

        WebStripperJsonConfig.removeFromBlacklist(ZOMBIE);
        assertFalse(WebStripperJsonConfig.BLACKLIST.contains(ZOMBIE));
    }

    @Test
    void creativeTabsReceiveTheModsItems() {
        var tabs = GAME.creativeTabs;
        // The stripper block's item must be the only entry in functional_blocks and the container
        // the only entry in tools_and_utilities, while combat and building_blocks stay empty.
        assertEquals(List.of(BlockInit.WEBSTRIPPER_BLOCK.get().asItem()), tabs.get(ResourceLocation.parse("functional_blocks")).stream().map(ItemStack::getItem).toList());
        assertEquals(List.of(ItemInit.WEBDISPLAY_CONTAINER.get()), tabs.get(ResourceLocation.parse("tools_and_utilities")).stream().map(ItemStack::getItem).toList());
        assertTrue(tabs.get(ResourceLocation.parse("combat")).isEmpty());
        assertTrue(tabs.get(ResourceLocation.parse("building_blocks")).isEmpty());
    }
}
