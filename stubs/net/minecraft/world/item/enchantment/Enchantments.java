// Stand-in for the host (see README).
package net.minecraft.world.item.enchantment;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Enchantments {
    public static final ResourceKey<Enchantment> BINDING_CURSE = ResourceKey.create(Registries.ENCHANTMENT, ResourceLocation.withDefaultNamespace("binding_curse"));

    static {
        // Minecraft loads enchantments from data, not a built-in registry.
        BuiltInRegistries.ENCHANTMENT.register(BINDING_CURSE.location(), new Enchantment());
    }
}
