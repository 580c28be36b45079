/*
 * Registers the serializer that reads and writes WebCoveringRecipe for the webstripper namespace.
 */
package net.prinetia.webstripper.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.prinetia.webstripper.recipe.WebCoveringRecipe;

public class RecipesInit {
    public static final DeferredRegister<RecipeSerializer<?>> SERIALIZERS =
            DeferredRegister.create(Registries.RECIPE_SERIALIZER, "webstripper");

    /**
     * Registered as web_covering; recipe files refer to this id to pick the serializer.
     */
    public static final DeferredHolder<RecipeSerializer<?>, RecipeSerializer<WebCoveringRecipe>> WEB_COVERING =
            SERIALIZERS.register("web_covering", WebCoveringRecipe.Serializer::new);
}
