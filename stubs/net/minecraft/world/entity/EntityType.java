// Stand-in for the host (see README).
package net.minecraft.world.entity;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.CaveSpider;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.monster.Pillager;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Spider;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;

/**
 * Unlike Minecraft, where each type also holds a factory, a spawn category and real dimensions,
 * this stub keeps only a width and a height, and VILLAGER is typed as LivingEntity rather than a
 * villager class.
 */
public class EntityType<T extends Entity> {
    public static final EntityType<ItemEntity> ITEM = register("item", 0.25f, 0.25f);
    public static final EntityType<Player> PLAYER = register("player", 0.6f, 1.8f);
    public static final EntityType<Zombie> ZOMBIE = register("zombie", 0.6f, 1.95f);
    public static final EntityType<Skeleton> SKELETON = register("skeleton", 0.6f, 1.99f);
    public static final EntityType<Pillager> PILLAGER = register("pillager", 0.6f, 1.95f);
    public static final EntityType<EnderMan> ENDERMAN = register("enderman", 0.6f, 2.9f);
    public static final EntityType<Spider> SPIDER = register("spider", 1.4f, 0.9f);
    public static final EntityType<CaveSpider> CAVE_SPIDER = register("cave_spider", 0.7f, 0.5f);
    public static final EntityType<LivingEntity> VILLAGER = register("villager", 0.6f, 1.95f);

    static {
        String names = "allay area_effect_cloud armadillo armor_stand arrow axolotl bat bee blaze block_display boat bogged "
                + "breeze breeze_wind_charge camel cat cave_spider chest_boat chest_minecart chicken cod "
                + "command_block_minecart cow creeper dolphin donkey dragon_fireball drowned egg elder_guardian "
                + "end_crystal ender_dragon ender_pearl enderman endermite evoker evoker_fangs experience_bottle "
                + "experience_orb eye_of_ender falling_block fireball firework_rocket fishing_bobber fox frog "
                + "furnace_minecart ghast giant glow_item_frame glow_squid goat guardian hoglin hopper_minecart horse "
                + "husk illusioner interaction iron_golem item item_display item_frame leash_knot lightning_bolt llama "
                + "llama_spit magma_cube marker minecart mooshroom mule ocelot ominous_item_spawner painting panda "
                + "parrot phantom pig piglin piglin_brute pillager player polar_bear potion pufferfish rabbit ravager "
                + "salmon sheep shulker shulker_bullet silverfish skeleton skeleton_horse slime small_fireball sniffer "
                + "snow_golem snowball spawner_minecart spectral_arrow spider squid stray strider tadpole text_display "
                + "tnt tnt_minecart trader_llama trident tropical_fish turtle vex villager vindicator wandering_trader "
                + "warden wind_charge witch wither wither_skeleton wither_skull wolf zoglin zombie zombie_horse "
                + "zombie_villager zombified_piglin";
        // Every name not registered above gets a size of 0 by 0 here, unlike the real sizes these
        // types have in Minecraft.
        for (String name : names.split(" "))
            if (!BuiltInRegistries.ENTITY_TYPE.containsKey(ResourceLocation.withDefaultNamespace(name))) register(name, 0, 0);
    }

    final float width, height;

    private EntityType(float width, float height) {
        this.width = width;
        this.height = height;
    }

    private static <T extends Entity> EntityType<T> register(String name, float width, float height) {
        return BuiltInRegistries.ENTITY_TYPE.register(ResourceLocation.withDefaultNamespace(name), new EntityType<>(width, height));
    }
}
