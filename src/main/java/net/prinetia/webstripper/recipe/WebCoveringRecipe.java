/*
 * Turns exactly one leather armor piece plus exactly one cobweb, in any arrangement, into a
 * container item that holds a single copy of that armor and carries a hidden level 1 Curse of
 * Binding. matches() scans every slot and rejects the grid on any duplicate, container,
 * webstripper block or unrelated item. assemble() then uses the same armor check to find the piece
 * to wrap. The nested serializer stores only the crafting book category.
 */
package net.prinetia.webstripper.recipe;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterials;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.Level;
import net.prinetia.webstripper.content.WebDisplayComponents;
import net.prinetia.webstripper.init.BlockInit;
import net.prinetia.webstripper.init.ItemInit;
import net.prinetia.webstripper.init.RecipesInit;

public class WebCoveringRecipe extends CustomRecipe {
	public WebCoveringRecipe(CraftingBookCategory category) {
		super(category);
	}

	@Override
	public boolean matches(CraftingInput inv, Level level) {
		boolean foundCobweb = false;
		boolean foundArmor = false;

		for (int i = 0; i < inv.size(); i++) {
			ItemStack stack = inv.getItem(i);
			if (stack.isEmpty()) continue;

			// Container and webstripper block stacks fail the match outright, before the cobweb
			// and armor tests run.
			if (stack.is(ItemInit.WEBDISPLAY_CONTAINER.get())) {
				return false;
			}

			if (stack.is(BlockInit.WEBSTRIPPER_BLOCK.get().asItem())) {
				return false;
			}

			if (stack.is(Items.COBWEB)) {
				// A second cobweb or a second armor piece fails the match, so two cobwebs plus one
				// leather helmet returns false.
				if (foundCobweb) return false;
				foundCobweb = true;
			} else if (isProcessableArmor(stack)) {
				if (foundArmor) return false;
				foundArmor = true;
			} else {
				return false;
			}
		}

		return foundCobweb && foundArmor;
	}

	/**
	 * Accepts only armor items made of leather that don't already carry a contained item, so a
	 * stack already holding an item is never wrapped again.
	 */
	private boolean isProcessableArmor(ItemStack stack) {
		if (stack.getItem() instanceof ArmorItem armor) {
			if (!armor.getMaterial().is(ArmorMaterials.LEATHER)) return false;

			if (stack.has(WebDisplayComponents.CONTAINED_ITEM.get())) return false;

			return true;
		}
		return false;
	}

	@Override
	public ItemStack assemble(CraftingInput inv, HolderLookup.Provider provider) {
		ItemStack armorStack = ItemStack.EMPTY;

		for (int i = 0; i < inv.size(); i++) {
			ItemStack stack = inv.getItem(i);
			if (!stack.isEmpty() && isProcessableArmor(stack)) {
				// The copy leaves the grid stack untouched, and count one means only a single
				// piece is stored even if the slot held more.
				armorStack = stack.copy();
				armorStack.setCount(1);
				break;
			}
		}

		// Stays empty only when no slot held qualifying armor, and then the result is empty.
		if (!armorStack.isEmpty()) {
			ItemStack result = new ItemStack(ItemInit.WEBDISPLAY_CONTAINER.get());
			result.set(WebDisplayComponents.CONTAINED_ITEM.get(), new WebDisplayComponents.ContainedItemData(armorStack.copy()));

			HolderLookup.RegistryLookup<Enchantment> enchantmentRegistry = provider.lookupOrThrow(Registries.ENCHANTMENT);
			Holder.Reference<Enchantment> binding = enchantmentRegistry.getOrThrow(Enchantments.BINDING_CURSE);

			// Starts from the result's existing enchantments, or EMPTY when it has none, sets
			// Curse of Binding to level 1 and hides the enchantment tooltip.
			result.update(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY, ench -> {
				ItemEnchantments.Mutable mutable = new ItemEnchantments.Mutable(ench);
				mutable.set(binding, 1);
				return mutable.toImmutable().withTooltip(false);
			});

			return result;
		}

		return ItemStack.EMPTY;
	}

	@Override
	public boolean canCraftInDimensions(int width, int height) {
		// One slot is needed for the cobweb and one for the armor, so a 1x1 grid gives 1 and is
		// refused.
		return width * height >= 2;
	}

	@Override
	public RecipeSerializer<?> getSerializer() {
		return RecipesInit.WEB_COVERING.get();
	}

	public static class Serializer implements RecipeSerializer<WebCoveringRecipe> {
		/**
		 * A missing category field falls back to MISC.
		 */
		private final MapCodec<WebCoveringRecipe> codec = RecordCodecBuilder.mapCodec(inst ->
				inst.group(
						CraftingBookCategory.CODEC.fieldOf("category").orElse(CraftingBookCategory.MISC).forGetter(CustomRecipe::category)
				).apply(inst, WebCoveringRecipe::new)
		);

		/**
		 * The network form carries only the category, the same single field as the map codec.
		 */
		private final StreamCodec<RegistryFriendlyByteBuf, WebCoveringRecipe> streamCodec = StreamCodec.composite(
				CraftingBookCategory.STREAM_CODEC,
				CustomRecipe::category,
				WebCoveringRecipe::new
		);

		@Override
		public MapCodec<WebCoveringRecipe> codec() { return codec; }

		@Override
		public StreamCodec<RegistryFriendlyByteBuf, WebCoveringRecipe> streamCodec() { return streamCodec; }
	}
}
