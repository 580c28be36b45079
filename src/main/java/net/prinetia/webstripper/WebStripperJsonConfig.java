/*
 * Keeps two process-wide lists of entity type ids, a blacklist and a whitelist, and persists them
 * as pretty-printed JSON in webstripper.json in the config folder. load creates a default file
 * when none exists, then replaces both lists from it. The add helpers accept only ids that the
 * current level's entity registry contains, and they skip duplicates. The add and remove helpers
 * only change memory, so save must be called to write the file. Failures in loading or writing are
 * printed and otherwise swallowed.
 */
package net.prinetia.webstripper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.neoforged.fml.loading.FMLPaths;

public class WebStripperJsonConfig {

    /**
     * Pretty printing keeps the written file readable and hand-editable.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final String FILE_NAME = "webstripper.json";

    /**
     * Shared static state that the world-load pruning and the runtime helpers modify directly;
     * order follows insertion and file order.
     */
    public static final List<ResourceLocation> BLACKLIST = new ArrayList<>();
    public static final List<ResourceLocation> WHITELIST = new ArrayList<>();

    /**
     * Returns false for strings that do not parse as a resource location (for example, uppercase
     * "minecraft:Zombie"). Otherwise, it looks the id up in the entity type registry of the given
     * level's registry access, so "minecraft:zombie" is true.
     */
    public static boolean isValidEntityId(Level level, String idString) {
        ResourceLocation id = ResourceLocation.tryParse(idString);
        if (id == null) return false;

        // Controlla che esista nel registry delle EntityType di questo momento
        return level.registryAccess()
                .registryOrThrow(Registries.ENTITY_TYPE)
                .containsKey(id);
    }


    /**
     * The default file is written first, and then the same read path below loads it. Any exception
     * is printed, and the lists keep whatever was filled before the failure.
     */
    public static void load(File configDir) {

        try {

            File file = new File(configDir, FILE_NAME);

            if (!file.exists()) {
                createDefault(file);
            }

            JsonObject json = GSON.fromJson(
                    new FileReader(file),
                    JsonObject.class
            );

            /* ---------- BLACKLIST ---------- */

            BLACKLIST.clear();

            json.getAsJsonArray("blacklist").forEach(element -> {
                // Malformed ids make tryParse return null and are skipped silently, rather than
                // aborting the load.
                ResourceLocation id = ResourceLocation.tryParse(element.getAsString());
                if (id != null) {
                    BLACKLIST.add(id);
                }
            });

            /* ---------- WHITELIST ---------- */

            WHITELIST.clear();

            // The whitelist key is optional; when it is absent, the whitelist stays empty after
            // the clear above.
            if (json.has("whitelist")) {
                json.getAsJsonArray("whitelist").forEach(element -> {
                    ResourceLocation id = ResourceLocation.tryParse(element.getAsString());
                    if (id != null) {
                        WHITELIST.add(id);
                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Writes the initial blacklist and whitelist of vanilla entity ids; it is called only when the
     * file does not exist yet.
     */
    private static void createDefault(File file) {

        try {

            JsonObject json = new JsonObject();

            /* --------- BLACKLIST --------- */

            json.add("blacklist",
                    GSON.toJsonTree(List.of(
                            "minecraft:allay",
                            "minecraft:ender_dragon",
                            "minecraft:iron_golem",
                            "minecraft:piglin",
                            "minecraft:snow_golem",
                            "minecraft:vex",
                            "minecraft:villager",
                            "minecraft:wandering_trader",
                            "minecraft:witch",
                            "minecraft:wither"
                    ))
            );

            /* --------- WHITELIST --------- */

            json.add("whitelist",
                    GSON.toJsonTree(List.of(
                            // Entità Ostili/Aggressive
                            "minecraft:drowned",
                            "minecraft:enderman",
                            "minecraft:husk",
                            "minecraft:piglin_brute",
                            "minecraft:pillager",
                            "minecraft:skeleton",
                            "minecraft:stray",
                            "minecraft:wither_skeleton",
                            "minecraft:zombie",
                            "minecraft:zombie_villager"
                    ))
            );

            FileWriter writer = new FileWriter(file);

            GSON.toJson(json, writer);

            writer.close();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /* -------------------------------------------------- */
    /* Utility runtime                                    */
    /* -------------------------------------------------- */

    public static void save() {

        try {

            // Always writes to the standard config folder rather than to the directory passed to
            // load, overwriting both lists in full.
            File file = new File(FMLPaths.CONFIGDIR.get().toFile(), FILE_NAME);

            JsonObject json = new JsonObject();

            json.add("blacklist",
                    GSON.toJsonTree(
                            BLACKLIST.stream()
                                    .map(ResourceLocation::toString)
                                    .toList()
                    )
            );

            json.add("whitelist",
                    GSON.toJsonTree(
                            WHITELIST.stream()
                                    .map(ResourceLocation::toString)
                                    .toList()
                    )
            );

            FileWriter writer = new FileWriter(file);

            GSON.toJson(json, writer);

            writer.close();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * A duplicate id still returns true without being added twice. The change lives only in memory
     * until save runs.
     */
    public static boolean addToBlacklist(Level level, String id) {
        if (!isValidEntityId(level, id)) {
            return false;
        }
        ResourceLocation rl = ResourceLocation.tryParse(id);
        if (rl == null) return false;
        if (!BLACKLIST.contains(rl)) {
            BLACKLIST.add(rl);
        }
        return true;
    }

    public static boolean addToWhitelist(Level level, String id) {
        if (!isValidEntityId(level, id)) {
            return false;
        }
        ResourceLocation rl = ResourceLocation.tryParse(id);
        if (rl == null) return false;
        if (!WHITELIST.contains(rl)) {
            WHITELIST.add(rl);
        }
        return true;
    }

    /**
     * List.remove drops the first matching entry and is a no-op when the id is absent; nothing is
     * persisted here.
     */
    public static void removeFromBlacklist(ResourceLocation id) {
        BLACKLIST.remove(id);
    }

    public static void removeFromWhitelist(ResourceLocation id) {
        WHITELIST.remove(id);
    }

}
