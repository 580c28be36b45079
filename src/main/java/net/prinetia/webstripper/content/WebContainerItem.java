/*
 * A wearable helmet-type item that holds one other item stack in a data component and takes its
 * wear slot, armor attributes and armor texture from that stored stack. Reads and writes of the
 * stored stack and capture count go through WebDisplayComponents. Using the item while holding
 * shears in the other hand gives the stored stack to the player, wears the shears and turns the
 * container into a plain cobweb. The tooltip is built from the same component values. A dropped
 * container has a small chance on each update to spill its stored stack as a separate item entity,
 * and rendering is handed to WebDisplayRenderer's client extensions.
 */
package net.prinetia.webstripper.content;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.client.renderer.item.ItemPropertyFunction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Unit;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.ArmorMaterials;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Equipable;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.enchantment.EnchantmentEffectComponents;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;
import net.prinetia.webstripper.client.render.WebDisplayRenderer;
import net.prinetia.webstripper.init.ItemInit;

import org.jetbrains.annotations.Nullable;

/**
 * Extends ArmorItem with leather material and helmet type so the game treats it as wearable; the
 * slot, stats and texture are replaced per stack by the overrides below.
 */
public class WebContainerItem extends ArmorItem implements Equipable {

    public WebContainerItem(final Properties props) {
        // Every stack is capped at a size of 1, and the glint override of false keeps it from
        // drawing the enchantment shimmer.
        super(ArmorMaterials.LEATHER, Type.HELMET, props.stacksTo(1).component(EnchantmentEffectComponents.PREVENT_EQUIPMENT_DROP, Unit.INSTANCE).component(DataComponents.ENCHANTMENT_GLINT_OVERRIDE, Boolean.FALSE));
    }

    /**
     * Looks up the client item property "webstripper:empty_check" for the stack and calls it with
     * no level, no entity and seed 0. If no such property is registered, the result is 0.
     */
    public static float isEmptyOrNot(ItemStack itemStack) {
        float property = 0.0f;
        final ItemPropertyFunction propertyGetter = ItemProperties.getProperty(itemStack, ResourceLocation.fromNamespaceAndPath("webstripper", "empty_check"));
        if(propertyGetter != null) property = propertyGetter.call(itemStack, null, null, 0);
        return property;
    }

    @Override
    public ItemStack getDefaultInstance() {
        ItemStack stack = new ItemStack(this);
        // Passing EMPTY removes the stored-item component, so the default instance carries no
        // stored item.
        WebDisplayComponents.setContainedItem(stack, ItemStack.EMPTY);
        return stack;
    }

    @Override
    public boolean isValidRepairItem(final ItemStack toRepair, final ItemStack repair) {
        // Returning false means no material repairs it in an anvil, including the leather that the
        // armor material names.
        return false;
    }

    /**
     * Both checks run on client and server alike, so the two sides agree on whether the use passes
     * or succeeds; without shears or with nothing stored, the use passes.
     */
    @Override
    public InteractionResultHolder<ItemStack> use(final Level level, final Player player, final InteractionHand hand) {
        final ItemStack container = player.getItemInHand(hand);
        // Picks the hand opposite to the one holding the container, where the shears must be.
        final ItemStack otherHand = player.getItemInHand(hand == InteractionHand.MAIN_HAND ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND);
        if (!otherHand.is(Items.SHEARS)) {
            return InteractionResultHolder.pass(container);
        }
        final ItemStack inner = WebDisplayComponents.getContainedItem(container);
        if (inner.isEmpty()) {
            return InteractionResultHolder.pass(container);
        }
        // The hand-off happens only on the server. The player gets a copy of the stored stack, or
        // it is dropped at the player when the inventory has no room.
        if (!level.isClientSide) {
            if (!player.addItem(inner.copy())) {
                player.drop(inner.copy(), false);
            }
            // The shears lose 1 durability in the slot that matches the other hand: a main-hand
            // use damages the OFFHAND slot, and an off-hand use damages MAINHAND.
            otherHand.hurtAndBreak(1, player, hand == InteractionHand.MAIN_HAND ? EquipmentSlot.OFFHAND : EquipmentSlot.MAINHAND);
            level.playSound(null, player.blockPosition(), SoundEvents.SHEEP_SHEAR, SoundSource.PLAYERS, 1.0f, 1.0f);
            // The container is replaced by a fresh cobweb, so its stored item and capture count
            // are gone with it.
            final ItemStack replacement = new ItemStack(Items.COBWEB);
            player.setItemInHand(hand, replacement);
        }
        // sidedSuccess gives SUCCESS on the client, which swings the arm, and CONSUME on the
        // server.
        return InteractionResultHolder.sidedSuccess(container, level.isClientSide());
    }

    @Override
    public EquipmentSlot getEquipmentSlot() {
        return EquipmentSlot.MAINHAND;
    }

    /**
     * Picks the wear slot from the stored stack. A stored carved pumpkin or jack o'lantern gives
     * HEAD. Stored boots give FEET through their own slot. A sword, a non-wearable stack or an
     * empty container falls through to MAINHAND.
     */
    @Override
    public EquipmentSlot getEquipmentSlot(ItemStack stack) {
        final ItemStack contained = WebDisplayComponents.getContainedItem(stack);
        if (!contained.isEmpty()) {
            if (contained.getItem() instanceof BlockItem blockItem) {
                if (blockItem.getBlock() == Blocks.CARVED_PUMPKIN || blockItem.getBlock() == Blocks.JACK_O_LANTERN) {
                    return EquipmentSlot.HEAD;
                }
            }
            EquipmentSlot slot = contained.getEquipmentSlot();
            // If the stack reports no slot, an armor item's own slot is used instead.
            if (slot == null && contained.getItem() instanceof ArmorItem armorItem) slot = armorItem.getEquipmentSlot();
            // Hand slots are not accepted as a wear slot, so an item that reports MAINHAND or
            // OFFHAND still ends at the MAINHAND default.
            if (slot != null && slot != EquipmentSlot.MAINHAND && slot != EquipmentSlot.OFFHAND) {
                return slot;
            }
        }
        return EquipmentSlot.MAINHAND;
    }

    @Override
    public ItemAttributeModifiers getDefaultAttributeModifiers(final ItemStack stack) {
        final ItemStack displayed = WebDisplayComponents.getContainedItem(stack);
        if(displayed.getItem() instanceof ArmorItem armor) {
            final Type type = armor.getType();
            final ArmorMaterial material = armor.getMaterial().value();
            final int defense = material.getDefense(type);
            final float toughness = material.toughness();
            final float knockback = material.knockbackResistance();
            // The modifiers only count in the slot group of the stored armor's type, which matches
            // the slot chosen by getEquipmentSlot(ItemStack) for armor.
            final EquipmentSlotGroup groupSlot = EquipmentSlotGroup.bySlot(type.getSlot());
            // One id per armor type, such as "displaycontainer.armor.helmet", in the default
            // namespace. It is shared by the three modifiers, which sit under different
            // attributes.
            final ResourceLocation id = ResourceLocation.withDefaultNamespace("displaycontainer.armor." + type.getName());
            final ItemAttributeModifiers.Builder builder = ItemAttributeModifiers.builder();
            builder.add(Attributes.ARMOR,
                    new AttributeModifier(id, defense, AttributeModifier.Operation.ADD_VALUE),
                    groupSlot);
            builder.add(Attributes.ARMOR_TOUGHNESS,
                    new AttributeModifier(id, toughness, AttributeModifier.Operation.ADD_VALUE),
                    groupSlot);
            // Materials with no knockback resistance, such as iron, get no knockback modifier at
            // all.
            if (knockback > 0.0f) {
                builder.add(Attributes.KNOCKBACK_RESISTANCE,
                        new AttributeModifier(id, knockback, AttributeModifier.Operation.ADD_VALUE),
                        groupSlot);
            }
            return builder.build();
        }
        // With a non-armor or empty stored stack, no modifiers apply, so the container's own
        // leather helmet stats are not granted either.
        return ItemAttributeModifiers.EMPTY;
    }

    @Override
    public @Nullable ResourceLocation getArmorTexture(final ItemStack stack, final Entity entity, final EquipmentSlot slot, final ArmorMaterial.Layer layer, final boolean innerModel) {
        final ItemStack contained = WebDisplayComponents.getContainedItem(stack);
        if (!contained.isEmpty()) {
            final ResourceLocation customTex = contained.getItem().getArmorTexture(contained, entity, slot, layer, innerModel);
            if (customTex != null) return customTex;
            if(contained.getItem() instanceof ArmorItem holderArmor) {
                return holderArmor.getMaterial().value().layers().get(0).texture(innerModel);
            }
        }
        return super.getArmorTexture(stack, entity, slot, layer, innerModel);
    }

    @Override
    public void appendHoverText(final ItemStack stack, final TooltipContext tooltipContext, final List<Component> tooltipComponents, final TooltipFlag isAdvanced) {
        super.appendHoverText(stack, tooltipContext, tooltipComponents, isAdvanced);
        final ItemStack contained = WebDisplayComponents.getContainedItem(stack);
        final boolean spiders = WebDisplayComponents.canCapture(stack);
        final int captured = WebDisplayComponents.getCaptureCount(stack);

        final LocalPlayer player = Minecraft.getInstance().player;

        // With no local player, such as before a world is loaded, only the lines from super are
        // shown.
        if (player == null) {
            return;
        }

        final MutableComponent details = Component.translatable("item.webstripper.web_container_description.details");
        final MutableComponent details0 = Component.translatable("item.webstripper.web_container_description.details0");
        final MutableComponent details1 = Component.translatable("item.webstripper.web_container_description.details1");
        final MutableComponent details2 = Component.translatable("item.webstripper.web_container_description.details2");
        final MutableComponent details3 = Component.translatable("item.webstripper.web_container_description.details3");
        final MutableComponent details4 = Component.translatable("item.webstripper.web_container_description.details4");
        final MutableComponent details5 = Component.translatable("item.webstripper.web_container_description.details5");
        final MutableComponent details6 = Component.translatable("item.webstripper.web_container_description.details6", captured);
        final MutableComponent details7 = Component.translatable("item.webstripper.web_container_description.details7");
        final MutableComponent details8 = Component.translatable("item.webstripper.web_container_description.details8", captured);
        final MutableComponent details9 = Component.translatable("item.webstripper.web_container_description.details9");

        // Adds the dark red warning at most once, when an identical stack with the same components
        // is worn in any armor slot.
        for(final EquipmentSlot slot : EquipmentSlot.values()){
            if(slot.getType() == EquipmentSlot.Type.HUMANOID_ARMOR && ItemStack.isSameItemSameComponents(stack, player.getItemBySlot(slot))) {
                tooltipComponents.add(Component.literal(details7.getString()).withStyle(ChatFormatting.DARK_RED));
                break;
            }
        }

        if (!contained.isEmpty()){
            tooltipComponents.add(Component.literal(details.getString()).withStyle(ChatFormatting.DARK_GRAY));
        }
        if (captured < WebDisplayComponents.MAX_CAPTURES && captured > 0 && contained.isEmpty()) {
            tooltipComponents.add(Component.literal(details5.getString()).withStyle(ChatFormatting.DARK_GRAY));
        }
        // The else branch covers counts of 0 and 1 as well as counts at or above MAX_CAPTURES, so
        // an empty container always gets exactly one of details8 or details6.
        if (contained.isEmpty()) {
            if (captured < WebDisplayComponents.MAX_CAPTURES && captured > 1){
                tooltipComponents.add(Component.literal(details8.getString()).withStyle(ChatFormatting.DARK_GRAY));
            } else
                tooltipComponents.add(Component.literal(details6.getString()).withStyle(ChatFormatting.DARK_GRAY));
        }
        if (!contained.isEmpty()) {
            tooltipComponents.add(Component.literal(details1.getString() + contained.getHoverName().getString()));
        } else if (spiders && captured >= 1) {
            tooltipComponents.add(Component.literal(details0.getString() + (captured > 1 ? details9.getString() : "")));
        } else {
            tooltipComponents.add(Component.literal(details2.getString()));
        }

        // Advanced tooltips (F3+H) name the slot chosen by getEquipmentSlot(ItemStack).
        if (isAdvanced.isAdvanced()) {
            final EquipmentSlot target = this.getEquipmentSlot(stack);
            tooltipComponents.add(Component.literal(details3.getString() + ((target != null) ? target.getName() : details4.getString())));
        }
    }

    @Override
    public void onDestroyed(final ItemEntity itemEntity, final DamageSource damageSource) {
        // The contained stack is not dropped when the item entity is destroyed.
    }

    @Override
    public boolean onEntityItemUpdate(final ItemStack stack, final ItemEntity entity) {
        final ItemStack showcase = entity.getItem();
        final ItemStack contained = WebDisplayComponents.getContainedItem(showcase);
        // A dropped container occasionally releases its contents
        if (!contained.isEmpty()) {
            // A 0.001 chance per update works out to about one spill every thousand ticks, or
            // roughly 50 seconds at 20 ticks per second. The spawned entity carries a copy, and
            // clearing the component afterwards means a container spills at most once.
            if (entity.level().random.nextFloat() < 0.001f) {
                entity.level().addFreshEntity(new ItemEntity(entity.level(), entity.getX(), entity.getY(), entity.getZ(), contained.copy()));
                WebDisplayComponents.setContainedItem(showcase, ItemStack.EMPTY);
            }
        }
        // Returning false lets the normal item entity update continue.
        return false;
    }

    @Override
    public boolean makesPiglinsNeutral(final ItemStack stack, final LivingEntity wearer) {
        // Always false, so wearing it never calms piglins, whatever is stored.
        return false;
    }

    @Override
    public void inventoryTick(final ItemStack stack, final Level level, final Entity entity, final int slot, final boolean selected) {
    }

    /**
     * Gives the same result as getDefaultInstance, but builds the stack through the registry
     * holder, so it can be called without an item instance.
     */
    public static ItemStack createEmpty() {
        final ItemStack stack = new ItemStack(ItemInit.WEBDISPLAY_CONTAINER.get());
        WebDisplayComponents.setContainedItem(stack, ItemStack.EMPTY);
        return stack;
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(WebDisplayRenderer.CLIENT_EXTENSIONS);
    }
}
