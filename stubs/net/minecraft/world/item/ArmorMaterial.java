// Stand-in for the host (see README).
package net.minecraft.world.item;

import java.util.List;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;

public record ArmorMaterial(Map<ArmorItem.Type, Integer> defense, List<Layer> layers, float toughness, float knockbackResistance) {
    public int getDefense(ArmorItem.Type type) {
        return defense.getOrDefault(type, 0);
    }

    public record Layer(ResourceLocation assetName) {
        public ResourceLocation texture(boolean innerModel) {
            // No suffix: Minecraft's layer adds one before the extension.
            return assetName.withPath(path -> "textures/models/armor/" + path + "_layer_" + (innerModel ? 2 : 1) + ".png");
        }
    }
}
