// Stand-in for the host (see README).
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Extends LivingEntity directly; in Minecraft an EnderMan is a Monster.
 */
public class EnderMan extends LivingEntity {
    private BlockState carriedBlock;

    public EnderMan(EntityType<? extends EnderMan> type, Level level) {
        super(type, level);
    }

    public BlockState getCarriedBlock() {
        return carriedBlock;
    }

    public void setCarriedBlock(BlockState state) {
        carriedBlock = state;
    }
}
