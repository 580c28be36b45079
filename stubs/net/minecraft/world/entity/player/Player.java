// Stand-in for the host (see README).
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Player extends LivingEntity {
    private static final double BLOCK_INTERACTION_RANGE = 4.5;
    private static final double EYE_HEIGHT = 1.62;
    private final Inventory inventory = new Inventory(this);
    public final List<Component> shownMessages = new ArrayList<>();

    protected Player(Level level, UUID uuid) {
        super(EntityType.PLAYER, level);
        this.uuid = uuid;
        attributes.put(Attributes.MOVEMENT_SPEED, new AttributeInstance(0.1));
    }

    public Inventory getInventory() {
        return inventory;
    }

    public boolean addItem(ItemStack stack) {
        return inventory.add(stack);
    }

    /**
     * Unlike Minecraft, an empty stack still spawns an entity here, with no pickup delay or throw
     * motion.
     */
    public ItemEntity drop(ItemStack stack, boolean includeThrowerName) {
        ItemEntity entity = new ItemEntity(level(), getX(), getY() + EYE_HEIGHT - 0.3, getZ(), stack);
        level().addFreshEntity(entity);
        return entity;
    }

    /**
     * Records the message; Minecraft's base Player method does nothing here.
     */
    public void displayClientMessage(Component message, boolean actionBar) {
        shownMessages.add(message);
    }

    public boolean canInteractWithBlock(BlockPos pos, double distance) {
        double range = BLOCK_INTERACTION_RANGE + distance;
        return new AABB(pos).distanceToSqr(new Vec3(getX(), getY() + EYE_HEIGHT, getZ())) < range * range;
    }
}
