// Stand-in for the host (see README).
package net.minecraft.world.item;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import java.util.HashMap;
import java.util.Map;
import java.util.function.UnaryOperator;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.ItemLike;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(Items.AIR, 0);
    public static final Codec<ItemStack> CODEC = Codec.of(ItemStack::toJson, ItemStack::fromJson);
    /**
     * Both directions throw here, while Minecraft's codec writes and reads stacks over the
     * network.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, ItemStack> STREAM_CODEC = StreamCodec.of(
            (buf, stack) -> { throw new UnsupportedOperationException(); }, buf -> { throw new UnsupportedOperationException(); });

    private final Item item;
    private int count;
    private final Map<DataComponentType<?>, Object> components;

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this(item.asItem(), count, new HashMap<>(item.asItem().components));
    }

    private ItemStack(Item item, int count, Map<DataComponentType<?>, Object> components) {
        this.item = item;
        this.count = count;
        this.components = components;
    }

    public boolean isEmpty() {
        return item == Items.AIR || count <= 0;
    }

    public Item getItem() {
        return isEmpty() ? Items.AIR : item;
    }

    public boolean is(Item other) {
        return getItem() == other;
    }

    public int getCount() {
        return isEmpty() ? 0 : count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void shrink(int amount) {
        count -= amount;
    }

    public ItemStack copy() {
        return isEmpty() ? EMPTY : new ItemStack(item, count, new HashMap<>(components));
    }

    public boolean has(DataComponentType<?> type) {
        return components.get(type) != null;
    }

    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<? extends T> type) {
        return (T) components.get(type);
    }

    public <T> T getOrDefault(DataComponentType<? extends T> type, T fallback) {
        T value = get(type);
        return value != null ? value : fallback;
    }

    @SuppressWarnings("unchecked")
    public <T> T set(DataComponentType<? super T> type, T value) {
        return (T) components.put(type, value);
    }

    @SuppressWarnings("unchecked")
    public <T> T remove(DataComponentType<? extends T> type) {
        return (T) components.remove(type);
    }

    public <T> T update(DataComponentType<T> type, T fallback, UnaryOperator<T> updater) {
        return set(type, updater.apply(getOrDefault(type, fallback)));
    }

    public int getMaxStackSize() {
        return getOrDefault(DataComponents.MAX_STACK_SIZE, 1);
    }

    public int getDamageValue() {
        return getOrDefault(DataComponents.DAMAGE, 0);
    }

    /**
     * Ignores entity and slot and skips Minecraft's checks for creative players, the unbreakable
     * component and enchantments; it only adds damage and shrinks by one once damage reaches the
     * maximum.
     */
    public void hurtAndBreak(int amount, LivingEntity entity, EquipmentSlot slot) {
        if (!has(DataComponents.MAX_DAMAGE)) return;
        set(DataComponents.DAMAGE, getDamageValue() + amount);
        if (getDamageValue() >= get(DataComponents.MAX_DAMAGE)) shrink(1);
    }

    public EquipmentSlot getEquipmentSlot() {
        return getItem().getEquipmentSlot(this);
    }

    public Component getHoverName() {
        return getItem().getName(this);
    }

    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
        return a.getItem() == b.getItem() && a.components.equals(b.components);
    }

    public static boolean matches(ItemStack a, ItemStack b) {
        return a.getCount() == b.getCount() && isSameItemSameComponents(a, b);
    }

    public static int hashItemAndComponents(ItemStack stack) {
        return 31 * stack.getItem().hashCode() + stack.components.hashCode();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static JsonElement toJson(ItemStack stack) {
        JsonObject json = new JsonObject();
        json.addProperty("id", BuiltInRegistries.ITEM.getKey(stack.getItem()).toString());
        json.addProperty("count", stack.getCount());
        JsonObject components = new JsonObject();
        // Writes every component, defaults included, whereas Minecraft's codec stores only the
        // patch against the item's defaults.
        stack.components.forEach((type, value) -> {
            Codec codec = type.codec();
            if (codec != null) components.add(BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(type).toString(), codec.encode(value));
        });
        json.add("components", components);
        return json;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static ItemStack fromJson(JsonElement element) {
        JsonObject json = element.getAsJsonObject();
        ItemStack stack = new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse(json.get("id").getAsString())), json.get("count").getAsInt());
        json.getAsJsonObject("components").entrySet().forEach(entry -> {
            DataComponentType type = BuiltInRegistries.DATA_COMPONENT_TYPE.get(ResourceLocation.parse(entry.getKey()));
            stack.set(type, type.codec().decode(entry.getValue()));
        });
        return stack;
    }
}
