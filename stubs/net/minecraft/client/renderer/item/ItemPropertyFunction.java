// Stand-in for the host (see README).
package net.minecraft.client.renderer.item;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public interface ItemPropertyFunction {
    float call(ItemStack stack, Level level, LivingEntity entity, int seed);
}
