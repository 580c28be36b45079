// Stand-in for the host (see README).
package net.neoforged.neoforge.items;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.minecraft.world.item.ItemStack;

public class ItemStackHandler implements IItemHandler {
    private final List<ItemStack> stacks;

    public ItemStackHandler(int size) {
        stacks = new ArrayList<>(Collections.nCopies(size, ItemStack.EMPTY));
    }

    public void setStackInSlot(int slot, ItemStack stack) {
        stacks.set(slot, stack);
    }

    @Override
    public int getSlots() {
        return stacks.size();
    }

    @Override
    public ItemStack getStackInSlot(int slot) {
        return stacks.get(slot);
    }

    /**
     * Unlike NeoForge's ItemStackHandler, this skips the isItemValid check and never calls
     * onContentsChanged.
     */
    @Override
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        ItemStack existing = stacks.get(slot);
        if (!existing.isEmpty() && !ItemStack.isSameItemSameComponents(existing, stack)) return stack;
        int room = Math.min(64, stack.getMaxStackSize()) - existing.getCount();
        if (room <= 0) return stack;
        int moved = Math.min(room, stack.getCount());
        if (!simulate) {
            ItemStack placed = stack.copy();
            placed.setCount(existing.getCount() + moved);
            stacks.set(slot, placed);
        }
        ItemStack rest = stack.copy();
        rest.setCount(stack.getCount() - moved);
        return rest.isEmpty() ? ItemStack.EMPTY : rest;
    }
}
