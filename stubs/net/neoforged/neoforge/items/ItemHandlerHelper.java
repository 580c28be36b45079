// Stand-in for the host (see README).
package net.neoforged.neoforge.items;

import net.minecraft.world.item.ItemStack;

public class ItemHandlerHelper {
    public static ItemStack insertItem(IItemHandler handler, ItemStack stack, boolean simulate) {
        // A null handler throws here, while NeoForge returns the stack unchanged.
        for (int i = 0; i < handler.getSlots() && !stack.isEmpty(); i++) stack = handler.insertItem(i, stack, simulate);
        return stack;
    }
}
