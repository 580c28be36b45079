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
        register("allay", 0.35f, 0.6f);
        register("ender_dragon", 16.0f, 8.0f);
        register("iron_golem", 1.4f, 2.7f);
        register("piglin", 0.6f, 1.95f);
        register("snow_golem", 0.7f, 1.9f);
        register("vex", 0.4f, 0.8f);
        register("wandering_trader", 0.6f, 1.95f);
        register("witch", 0.6f, 1.95f);
        register("wither", 0.9f, 3.5f);
        register("drowned", 0.6f, 1.95f);
        register("husk", 0.6f, 1.95f);
        register("piglin_brute", 0.6f, 1.95f);
        register("stray", 0.6f, 1.99f);
        register("wither_skeleton", 0.7f, 2.4f);
        register("zombie_villager", 0.6f, 1.95f);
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
