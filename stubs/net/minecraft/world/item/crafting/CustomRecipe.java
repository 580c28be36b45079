// Stand-in for the host (see README).
package net.minecraft.world.item.crafting;

import net.minecraft.core.HolderLookup;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Implements no recipe interface, unlike Minecraft's CustomRecipe, which is a crafting recipe.
 */
public abstract class CustomRecipe {
    private final CraftingBookCategory category;

    public CustomRecipe(CraftingBookCategory category) {
        this.category = category;
    }

    public CraftingBookCategory category() {
        return category;
    }

    public abstract boolean matches(CraftingInput input, Level level);

    public abstract ItemStack assemble(CraftingInput input, HolderLookup.Provider registries);

    public abstract boolean canCraftInDimensions(int width, int height);

    public abstract RecipeSerializer<?> getSerializer();
}
