// Stand-in for the host (see README).
package net.minecraft.world.item.enchantment;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.util.Unit;

public class EnchantmentEffectComponents {
    /**
     * Unregistered and without a codec, unlike Minecraft's.
     */
    public static final DataComponentType<Unit> PREVENT_EQUIPMENT_DROP = DataComponentType.<Unit>builder().build();
}
