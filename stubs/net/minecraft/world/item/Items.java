// Stand-in for the host (see README).
package net.minecraft.world.item;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public class Items {
    public static final Item AIR = register("air", new BlockItem(Blocks.AIR, new Item.Properties()));
    public static final Item STONE = register("stone", new BlockItem(Blocks.STONE, new Item.Properties()));
    public static final Item COBWEB = register("cobweb", new BlockItem(Blocks.COBWEB, new Item.Properties()));
    public static final Item CARVED_PUMPKIN = register("carved_pumpkin", new BlockItem(Blocks.CARVED_PUMPKIN, new Item.Properties()));
    public static final Item STICK = register("stick", new Item(new Item.Properties()));
    /**
     * These tools, the bow, the crossbow and the shield are plain Item instances here, not
     * Minecraft's sword, bow and other item classes, so they keep Item's default behavior.
     */
    public static final Item SHEARS = register("shears", new Item(new Item.Properties().durability(238)));
    public static final Item IRON_SWORD = register("iron_sword", new Item(new Item.Properties().durability(250)));
    public static final Item IRON_SHOVEL = register("iron_shovel", new Item(new Item.Properties().durability(250)));
    public static final Item BOW = register("bow", new Item(new Item.Properties().durability(384)));
    public static final Item CROSSBOW = register("crossbow", new Item(new Item.Properties().durability(465)));
    public static final Item SHIELD = register("shield", new Item(new Item.Properties().durability(336)));
    public static final Item LEATHER_HELMET = armor("leather_helmet", ArmorMaterials.LEATHER, ArmorItem.Type.HELMET);
    public static final Item LEATHER_CHESTPLATE = armor("leather_chestplate", ArmorMaterials.LEATHER, ArmorItem.Type.CHESTPLATE);
    public static final Item LEATHER_LEGGINGS = armor("leather_leggings", ArmorMaterials.LEATHER, ArmorItem.Type.LEGGINGS);
    public static final Item LEATHER_BOOTS = armor("leather_boots", ArmorMaterials.LEATHER, ArmorItem.Type.BOOTS);
    public static final Item IRON_HELMET = armor("iron_helmet", ArmorMaterials.IRON, ArmorItem.Type.HELMET);
    public static final Item IRON_CHESTPLATE = armor("iron_chestplate", ArmorMaterials.IRON, ArmorItem.Type.CHESTPLATE);
    public static final Item IRON_LEGGINGS = armor("iron_leggings", ArmorMaterials.IRON, ArmorItem.Type.LEGGINGS);
    public static final Item IRON_BOOTS = armor("iron_boots", ArmorMaterials.IRON, ArmorItem.Type.BOOTS);
    public static final Item DIAMOND_BOOTS = armor("diamond_boots", ArmorMaterials.DIAMOND, ArmorItem.Type.BOOTS);
    public static final Item NETHERITE_CHESTPLATE = armor("netherite_chestplate", ArmorMaterials.NETHERITE, ArmorItem.Type.CHESTPLATE);

    private static Item armor(String name, Holder<ArmorMaterial> material, ArmorItem.Type type) {
        // Gives armor no durability, unlike Minecraft, where each piece has a max damage.
        return register(name, new ArmorItem(material, type, new Item.Properties().stacksTo(1)));
    }

    private static Item register(String name, Item item) {
        return BuiltInRegistries.ITEM.register(ResourceLocation.withDefaultNamespace(name), item);
    }
}
