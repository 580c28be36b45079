/*
 * Registers the mod's item data components under the "webstripper" namespace and wraps their reads
 * and writes in static helpers. Each component has a save codec and a network stream codec, so its
 * value persists and syncs to clients. When a component is missing, the getters return defaults: 0
 * captures, unlocked, HEAD slot and an empty stack. The holders resolve only after COMPONENTS has
 * been registered on the mod event bus.
 */
package net.prinetia.webstripper.content;

import com.mojang.serialization.Codec;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

import org.jetbrains.annotations.Nullable;

public class WebDisplayComponents {

    /**
     * canCapture turns false once the count reaches this cap of 10.
     */
    public static final int MAX_CAPTURES = 10;

    public static final DeferredRegister<DataComponentType<?>> COMPONENTS = DeferredRegister.create(Registries.DATA_COMPONENT_TYPE, "webstripper");

    /**
     * Sends a slot as its name string and looks the name back up with EquipmentSlot.byName on
     * receipt.
     */
    public static final StreamCodec<FriendlyByteBuf, EquipmentSlot> EQUIPMENT_SLOT_STREAM_CODEC =
            StreamCodec.of((buf, slot) -> buf.writeUtf(slot.getName()),(buf) -> EquipmentSlot.byName(buf.readUtf()));

    public static final DeferredHolder<DataComponentType<?>, DataComponentType<EquipmentSlot>> EQUIPMENT_SLOT = COMPONENTS.register(
            "equipment_slot", () -> DataComponentType.<EquipmentSlot>builder().persistent(EquipmentSlot.CODEC).networkSynchronized(EQUIPMENT_SLOT_STREAM_CODEC).build());

    public static final DeferredHolder<DataComponentType<?>, DataComponentType<ContainedItemData>> CONTAINED_ITEM = COMPONENTS.register(
            "contained_item", () -> DataComponentType.<ContainedItemData>builder().persistent(ContainedItemData.CODEC).networkSynchronized(ContainedItemData.STREAM_CODEC).build());

    public static final DeferredHolder<DataComponentType<?>, DataComponentType<Boolean>> LOCKED = COMPONENTS.register(
            "locked", () -> DataComponentType.<Boolean>builder().persistent(Codec.BOOL).networkSynchronized(ByteBufCodecs.BOOL).build());

    public static final DeferredHolder<DataComponentType<?>, DataComponentType<Integer>> CAPTURE_COUNT = COMPONENTS.register(
            "capture_count", () -> DataComponentType.<Integer>builder().persistent(Codec.INT).networkSynchronized(ByteBufCodecs.INT).build());

    public static int getCaptureCount(ItemStack stack) {
        return stack.getOrDefault(CAPTURE_COUNT.get(), 0);
    }

    public static void setCaptureCount(ItemStack stack, int count) {
        stack.set(CAPTURE_COUNT.get(), count);
    }

    /**
     * Requires both a count below the cap and nothing stored. A count of 9 with nothing stored
     * gives true, a count of 10 gives false, and a count of 0 with a stored item also gives false.
     */
    public static boolean canCapture(ItemStack cocoon) {
        return getCaptureCount(cocoon) < MAX_CAPTURES && getContainedItem(cocoon).isEmpty();
    }

    public static boolean isEmptyCocoon(ItemStack cocoon) {
        // Looks only at the item type and a count of 0; whether a stack is stored is not checked.
        return cocoon.getItem() instanceof WebContainerItem && getCaptureCount(cocoon) == 0;
    }

    public static boolean hasContainedItem(ItemStack cocoon) {
        return !getContainedItem(cocoon).isEmpty();
    }

    public static boolean isLocked(ItemStack stack) {
        return stack.getOrDefault(LOCKED.get(), false);
    }

    public static void setLocked(ItemStack stack, boolean locked) {
        stack.set(LOCKED.get(), locked);
    }

    public static EquipmentSlot getEquipmentSlot(ItemStack stack) {
        return stack.getOrDefault(EQUIPMENT_SLOT.get(), EquipmentSlot.HEAD);
    }

    public static void setEquipmentSlot(ItemStack stack, EquipmentSlot slot) {
        stack.set(EQUIPMENT_SLOT.get(), slot);
    }

    public static ItemStack getContainedItem(ItemStack holder) {
        // Returns a copy, so changing the result leaves the holder alone; changes must be written
        // back with setContainedItem.
        ContainedItemData data = holder.get(CONTAINED_ITEM.get());
        return data != null ? data.stack().copy() : ItemStack.EMPTY;
    }

    public static void setContainedItem(ItemStack holder, @Nullable ItemStack toStore) {
        // A null or empty stack removes the component rather than storing an empty value, so an
        // absent component is the only way "empty" is recorded. Any other stack is copied before
        // it is stored.
        if (toStore == null || toStore.isEmpty()) {
            holder.remove(CONTAINED_ITEM.get());
        } else {
            holder.set(CONTAINED_ITEM.get(), new ContainedItemData(toStore.copy()));
        }
    }

    /**
     * Wraps the stored stack so it can serve as a component value. ItemStack does not override
     * equals, so equals and hashCode are given here.
     */
    public record ContainedItemData(ItemStack stack) {
        public static final Codec<ContainedItemData> CODEC = ItemStack.CODEC.xmap(
                ContainedItemData::new,
                ContainedItemData::stack
        );

        public static final StreamCodec<RegistryFriendlyByteBuf, ContainedItemData> STREAM_CODEC = ItemStack.STREAM_CODEC.map(
                ContainedItemData::new,
                ContainedItemData::stack
        );

        @Override
        public boolean equals(Object other) {
            // ItemStack.matches compares item, count and components. The hash leaves out the
            // count, but stacks that are equal still hash alike.
            return other instanceof ContainedItemData data && ItemStack.matches(stack, data.stack);
        }

        @Override
        public int hashCode() {
            return ItemStack.hashItemAndComponents(stack);
        }
    }

}
