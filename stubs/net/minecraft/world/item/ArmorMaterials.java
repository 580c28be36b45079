// Stand-in for the host (see README).
package net.minecraft.world.item;

import java.util.List;
import java.util.Map;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

public class ArmorMaterials {
    public static final Holder<ArmorMaterial> LEATHER = register("leather", 1, 2, 3, 1, 0.0f, 0.0f);
    public static final Holder<ArmorMaterial> IRON = register("iron", 2, 5, 6, 2, 0.0f, 0.0f);
    public static final Holder<ArmorMaterial> DIAMOND = register("diamond", 3, 6, 8, 3, 2.0f, 0.0f);
    public static final Holder<ArmorMaterial> NETHERITE = register("netherite", 3, 6, 8, 3, 3.0f, 0.1f);

    private static Holder<ArmorMaterial> register(String name, int boots, int leggings, int chestplate, int helmet, float toughness, float knockbackResistance) {
        // There is no BODY entry, unlike Minecraft, so getDefense gives 0 for body armor.
        Map<ArmorItem.Type, Integer> defense = Map.of(ArmorItem.Type.BOOTS, boots, ArmorItem.Type.LEGGINGS, leggings,
                ArmorItem.Type.CHESTPLATE, chestplate, ArmorItem.Type.HELMET, helmet);
        return Holder.direct(new ArmorMaterial(defense, List.of(new ArmorMaterial.Layer(ResourceLocation.withDefaultNamespace(name))), toughness, knockbackResistance));
    }
}
