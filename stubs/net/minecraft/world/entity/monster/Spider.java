// Stand-in for the host (see README).
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

/**
 * Extends LivingEntity directly; Minecraft's Spider derives from Monster.
 */
public class Spider extends LivingEntity {
    public Spider(EntityType<? extends Spider> type, Level level) {
        super(type, level);
    }
}
