// Stand-in for the host (see README).
package net.minecraft.server;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;

public class Bootstrap {
    /**
     * Only forces these classes to initialise.
     */
    public static void bootStrap() {
        Object[] vanilla = {DataComponents.DAMAGE, Items.AIR, EntityType.PLAYER, Enchantments.BINDING_CURSE, CreativeModeTabs.COMBAT};
    }
}
