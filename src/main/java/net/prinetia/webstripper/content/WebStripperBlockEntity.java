/*
 * Strips the armor and held items from non-player living entities that touch this block and sends
 * them toward the neighbouring block on its output side. handleCollision filters each entity
 * through the per-block and global id lists. stripSlot then pushes each stack into an item handler
 * at that neighbour when one exists. Anything left goes to handleLootOutput, which first fills
 * empty web containers in that handler, then with a 5% chance wraps one item in a new container,
 * and otherwise throws the stack out as an item entity. The output direction and both local lists
 * are saved, synced to clients and changed only through the public setters.
 */
package net.prinetia.webstripper.content;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.items.IItemHandler;
import net.neoforged.neoforge.items.ItemHandlerHelper;
import net.prinetia.webstripper.WebStripperJsonConfig;
import net.prinetia.webstripper.init.BlockEntityTypesInit;

public class WebStripperBlockEntity extends BlockEntity {

    /**
     * Side that stripped items are sent toward; setOutputDirection also mirrors it into the
     * block's FACING property.
     */
    private Direction outputDirection = Direction.EAST;
    /**
     * Entity type ids kept per block; addToLocalWhitelist and addToLocalBlacklist remove the id
     * from the other set, so through those methods an id sits in at most one of the two.
     */
    private final Set<ResourceLocation> localWhitelist = new HashSet<>();
    private final Set<ResourceLocation> localBlacklist = new HashSet<>();

    public WebStripperBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEntityTypesInit.WEBSTRIPPER_BE.get(), pos, state);
    }

    /**
     * Precedence, first match wins: local whitelist, local blacklist, global whitelist, global
     * blacklist. For example, an id in both the global blacklist and this block's whitelist is not
     * blacklisted. Ids found nowhere fall through to false.
     */
    private boolean isBlacklisted(Entity entity) {

        ResourceLocation id = BuiltInRegistries.ENTITY_TYPE.getKey(entity.getType());
        if (id == null) return false;

        // local whitelist wins
        if (localWhitelist.contains(id)) return false;

        // local blacklist (wins over global)
        if (localBlacklist.contains(id)) return true;

        // global whitelist JSON
        if (WebStripperJsonConfig.WHITELIST.contains(id)) return false;

        // global blacklist JSON
        if (WebStripperJsonConfig.BLACKLIST.contains(id)) return true;

        return false;
    }

    // -----------------------------------------------------
    // Stripping logic
    // -----------------------------------------------------

    public void handleCollision(Entity entity) {

        // Stripping runs on the server only; with no level the block entity is not placed yet.
        Level level = getLevel();
        if (level == null || level.isClientSide) return;

        // The list check comes before the player check, so players are exempt even when
        // whitelisted, and non-living entities stop at the LivingEntity test.
        if (isBlacklisted(entity)) return;
        if (entity instanceof Player) return;
        if (!(entity instanceof LivingEntity living)) return;

        // Neighbour on the output side; both handler insertion and dropped items use this
        // position.
        BlockPos targetPos = worldPosition.relative(outputDirection);

        // Enderman carried block
        if (entity instanceof EnderMan enderman) {
            // An enderman carrying a block gives up only that block on this call and keeps its
            // equipment until a later collision. A block with no item form yields an empty stack,
            // which handleLootOutput ignores.
            BlockState carried = enderman.getCarriedBlock();
            if (carried != null) {
                ItemStack drop = new ItemStack(carried.getBlock());
                enderman.setCarriedBlock(null);
                handleLootOutput(level, targetPos, outputDirection, drop.copy());
                return;
            }
        }

        // Covers every armor slot plus both hands, each handled on its own.
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            if (slot.isArmor() || slot == EquipmentSlot.MAINHAND || slot == EquipmentSlot.OFFHAND) {
                stripSlot(living, slot, level, targetPos);
            }
        }
    }

    /**
     * Sends one slot's stack to the output and then empties the slot; only copies of the entity's
     * stack are handed on.
     */
    private void stripSlot(LivingEntity living, EquipmentSlot slot, Level level, BlockPos targetPos) {

        ItemStack stack = living.getItemBySlot(slot);
        if (stack.isEmpty()) return;

        // Web containers and items that place a stripper block stay on the entity.
        if (stack.getItem() instanceof WebContainerItem) return;

        if (stack.getItem() instanceof BlockItem blockItem &&
                blockItem.getBlock() instanceof WebStripperBlock) return;

        // Queried from the face toward this block; for example, output EAST asks for the
        // neighbour's WEST side.
        IItemHandler handler = level.getCapability(Capabilities.ItemHandler.BLOCK, targetPos, outputDirection.getOpposite());

        if (handler != null) {
            // With simulate false, insertItem places what fits; the remainder (for example, 10 of
            // 64 arrows when only 54 fit) goes to handleLootOutput at the same position.
            ItemStack leftover = ItemHandlerHelper.insertItem(handler, stack.copy(), false);
            if (!leftover.isEmpty()) handleLootOutput(level, targetPos, outputDirection, leftover);
        } else {
            handleLootOutput(level, targetPos, outputDirection, stack.copy());
        }

        // Cleared unconditionally, because every item was either inserted or handed on above.
        living.setItemSlot(slot, ItemStack.EMPTY);
    }

    /**
     * tryInsertIntoExistingContainer can shrink the stack even when it returns false, so the
     * chance roll and the drop below only see what is left.
     */
    private void handleLootOutput(Level level, BlockPos pos, Direction dir, ItemStack stack) {
        if (stack.isEmpty()) return;

        // Try inserting into an existing web container first.
        if (tryInsertIntoExistingContainer(level, pos, stack)) return;

        // 5% chance to drop a new web container, containing the item.
        if (level.random.nextFloat() < 0.05f) {
            dropNewWebContainer(level, pos, dir, stack);
            return;
        }

        dropItem(level, pos, dir, stack.copy());
    }

    /**
     * Walks the slots of the handler at pos with no side and puts one item into each empty web
     * container, stopping once the stack runs out. For example, 3 arrows and two empty containers
     * leave 1 arrow and return false; three empty containers return true.
     */
    private boolean tryInsertIntoExistingContainer(Level level, BlockPos pos, ItemStack stack) {
        IItemHandler handler = level.getCapability(Capabilities.ItemHandler.BLOCK, pos, null);
        if (handler == null) return false;

        for (int i = 0; i < handler.getSlots(); i++) {
            ItemStack slotStack = handler.getStackInSlot(i);
            if (slotStack.getItem() instanceof WebContainerItem) {
                if (insertIntoWebContainer(slotStack, stack)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * The new container takes one item and any rest is dropped beside it, so a stack of 5 becomes
     * a container holding 1 plus a drop of 4.
     */
    private void dropNewWebContainer(Level level, BlockPos pos, Direction dir, ItemStack stack) {
        // Create new container with exactly 1 item inside
        ItemStack container = WebContainerItem.createEmpty();
        insertIntoWebContainer(container, stack);

        dropItem(level, pos, dir, container);
        if (!stack.isEmpty()) dropItem(level, pos, dir, stack.copy());
    }

    /**
     * Moves one item from toInsert into an empty container and returns true only when that empties
     * toInsert. A container already holding something is left as is, and toInsert is unchanged.
     */
    private boolean insertIntoWebContainer(ItemStack container, ItemStack toInsert) {
        ItemStack existing = WebDisplayComponents.getContainedItem(container);

        // One item per container
        if (!existing.isEmpty()) return false;

        ItemStack copy = toInsert.copy();
        copy.setCount(1);
        // The caller's stack shrinks in place, which is how the loops above track the remaining
        // count.
        toInsert.shrink(1);

        WebDisplayComponents.setContainedItem(container, copy);
        return toInsert.isEmpty();
    }

    /**
     * Spawns at the centre of origin pushed 0.6 along dir. For example, origin (10,64,5) with EAST
     * gives (11.1, 64.5, 5.5), and the item moves 0.25 per tick along that axis.
     */
    private void dropItem(Level level, BlockPos origin, Direction dir, ItemStack stack) {
        double x = origin.getX() + 0.5 + dir.getStepX() * 0.6;
        double y = origin.getY() + 0.5 + dir.getStepY() * 0.6;
        double z = origin.getZ() + 0.5 + dir.getStepZ() * 0.6;

        ItemEntity item = new ItemEntity(level, x, y, z, stack);
        item.setDeltaMovement(dir.getStepX() * 0.25, dir.getStepY() * 0.25, dir.getStepZ() * 0.25);
        level.addFreshEntity(item);
    }


    // -----------------------------------------------------
    // Sync
    // -----------------------------------------------------

    public void syncToClient() {
        // Re-sending the unchanged state makes the server send the packet from getUpdatePacket,
        // carrying the tag from getUpdateTag.
        if (level == null || level.isClientSide) return;
        BlockState state = level.getBlockState(worldPosition);
        level.sendBlockUpdated(worldPosition, state, state, Block.UPDATE_ALL);
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        tag.putInt("OutputDir", outputDirection.get3DDataValue());

        ListTag list = new ListTag();
        for (ResourceLocation id : localWhitelist) list.add(StringTag.valueOf(id.toString()));
        tag.put("LocalWhitelist", list);

        ListTag blacklist = new ListTag();
        for (ResourceLocation id : localBlacklist) blacklist.add(StringTag.valueOf(id.toString()));
        tag.put("LocalBlacklist", blacklist);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);

        // A tag without the key keeps the current direction.
        if (tag.contains("OutputDir")) {
            outputDirection = Direction.from3DDataValue(tag.getInt("OutputDir"));
        }

        // Each set is cleared first, so a load replaces its contents rather than merging;
        // unparsable ids are skipped.
        localWhitelist.clear();
        if (tag.contains("LocalWhitelist")) {
            ListTag list = tag.getList("LocalWhitelist", Tag.TAG_STRING);
            for (Tag t : list) {
                ResourceLocation id = ResourceLocation.tryParse(t.getAsString());
                if (id != null) localWhitelist.add(id);
            }
        }

        localBlacklist.clear();
        // getList yields an empty list when the key is absent, so no contains check is needed
        // here.
        for (Tag t : tag.getList("LocalBlacklist", Tag.TAG_STRING)) {
            ResourceLocation id = ResourceLocation.tryParse(t.getAsString());
            if (id != null) localBlacklist.add(id);
        }
    }

    @Override
    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        // Built from getUpdateTag, so clients receive the direction and both local lists.
        return ClientboundBlockEntityDataPacket.create(this);
    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        CompoundTag tag = new CompoundTag();
        // Uses the same keys as saving, so the client reads the tag back through loadAdditional.
        saveAdditional(tag, registries);
        return tag;
    }

    // -----------------------------------------------------
    // Public API
    // -----------------------------------------------------

    public void setOutputDirection(Direction dir) {
        if (dir == null) return;
        outputDirection = dir;
        setChanged();

        if (level != null) {
            BlockState state = level.getBlockState(worldPosition);
            // Only states that have FACING are rewritten; either way, clients are sent an update
            // below.
            if (state.hasProperty(WebStripperBlock.FACING)) {
                level.setBlock(worldPosition, state.setValue(WebStripperBlock.FACING, dir), Block.UPDATE_ALL);
            }
            level.sendBlockUpdated(worldPosition, state, state, Block.UPDATE_ALL);
        }
    }

    /**
     * Also drops the id from the blacklist so whitelisting takes effect; each change is marked for
     * saving and synced to clients.
     */
    public void addToLocalWhitelist(ResourceLocation id) {
        localWhitelist.add(id);
        localBlacklist.remove(id);
        setChanged();
        syncToClient();
    }

    public void addToLocalBlacklist(ResourceLocation id) {
        localBlacklist.add(id);
        localWhitelist.remove(id);
        setChanged();
        syncToClient();
    }

    /**
     * Leaves the blacklist as it is, so an id in neither local list falls back to the global
     * lists.
     */
    public void removeFromLocalWhitelist(ResourceLocation id) {
        localWhitelist.remove(id);
        setChanged();
        syncToClient();
    }

    public void removeFromLocalBlacklist(ResourceLocation id) {
        localBlacklist.remove(id);
        setChanged();
        syncToClient();
    }

    public boolean isLocallyWhitelisted(ResourceLocation id) {
        return localWhitelist.contains(id);
    }

    public Direction getOutputDirection() {
        return outputDirection;
    }

    /**
     * Returns a copy, so callers cannot alter the set.
     */
    public List<ResourceLocation> getLocalWhitelist() {
        return new ArrayList<>(localWhitelist);
    }

    /**
     * Returns a copy of the global config blacklist, not this block's local one.
     */
    public List<ResourceLocation> getBlacklist() {
        return new ArrayList<>(WebStripperJsonConfig.BLACKLIST);
    }
}
