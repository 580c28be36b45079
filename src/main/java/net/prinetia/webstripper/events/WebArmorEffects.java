/*
 * Applies gameplay effects for web display containers worn as armor, hooked into game events. Each
 * player tick halves client movement speed while the boots slot holds a filled container, lifts a
 * player climbing walls in a full set of filled containers, and unwraps wrapped leather armor in
 * water. Wrapped leather in all four armor slots cancels all incoming damage and is unwrapped by
 * falls of 4 blocks or more, while a full filled set stops spiders from targeting the player.
 * Dying entities drop what their containers hold, and cave spiders captured with a capable
 * container count toward turning it into a stripper block.
 */
package net.prinetia.webstripper.events;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.CaveSpider;
import net.minecraft.world.entity.monster.Spider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterials;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingChangeTargetEvent;
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;
import net.neoforged.neoforge.event.entity.living.LivingFallEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.prinetia.webstripper.content.WebContainerItem;
import net.prinetia.webstripper.content.WebDisplayComponents;
import net.prinetia.webstripper.init.BlockInit;
import net.prinetia.webstripper.init.ItemInit;

@EventBusSubscriber(modid = "webstripper", bus = EventBusSubscriber.Bus.GAME)
public class WebArmorEffects {

    /**
     * Fixed id so the slowdown modifier can be found, added once and removed by id.
     */
    private static final ResourceLocation WEB_SLOW_ID =
            ResourceLocation.fromNamespaceAndPath("webstripper", "web_boots_slow");

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        Player player = event.getEntity();
        Level level = player.level();

        // Boot slowdown (client only)
        if (level.isClientSide()) {
            // Runs only for players on the client, so the server's movement speed attribute is not
            // changed here.
            applyBootSlowdown(player);
        }

        // Wall climbing (server + client)
        applyWallClimbing(player, level.isClientSide());

        // Break leather WCI if wearing full leather and in water
        if (isWearingFullLeather(player) && player.isInWater()) {
            breakLeatherWCI(player, level);
        }
    }

    // -----------------------------------------------------
    // Boot slowdown
    // -----------------------------------------------------

    private static void applyBootSlowdown(Player player) {

        ItemStack boots = player.getItemBySlot(EquipmentSlot.FEET);

        // An empty container in the boots slot does not slow the player.
        boolean wearingWebBoots =
                boots.getItem() instanceof WebContainerItem &&
                        !WebDisplayComponents.getContainedItem(boots).isEmpty();

        AttributeInstance attr = player.getAttribute(Attributes.MOVEMENT_SPEED);
        if (attr == null) return;

        if (wearingWebBoots) {
            // The id lookup keeps the modifier from stacking across ticks.
            if (attr.getModifier(WEB_SLOW_ID) == null) {
                // ADD_MULTIPLIED_TOTAL with -0.5 multiplies the final speed by 0.5, so 0.1 becomes
                // 0.05. Transient modifiers are not saved with the player.
                attr.addTransientModifier(new AttributeModifier(
                        WEB_SLOW_ID,
                        -0.5,
                        AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL
                ));
            }
        } else {
            // Removing by id does nothing when the modifier is absent, so this runs every tick
            // without a check.
            attr.removeModifier(WEB_SLOW_ID);
        }
    }

    // -----------------------------------------------------
    // Wall climbing
    // -----------------------------------------------------

    private static void applyWallClimbing(Player player, boolean isClient) {

        // All three conditions must hold, and the later ones are skipped once one fails.
        if (!isWearingFullWebSet(player)) return;

        if (!isPressingForward(player, isClient)) return;

        if (!isTouchingClimbableWall(player)) return;

        Vec3 vel = player.getDeltaMovement();

        // Standing players are left alone, which matters because the inflated box also touches the
        // floor block; climbing starts only once the player is airborne, for example after a jump.
        if (!player.onGround()) {
            // Sets a steady 0.25 upward speed each tick while keeping horizontal speed, and clears
            // fallDistance so the climb builds no fall damage.
            player.setDeltaMovement(vel.x, 0.25, vel.z);
            player.fallDistance = 0;
        }
    }

    /**
     * On the client, the local player's forward input decides. The server has no input, so there
     * any horizontal speed above 0.01 blocks per tick (0.0001 squared) counts, in any direction.
     */
    private static boolean isPressingForward(Player player, boolean isClient) {

        // Client-only detection via the local player's input
        if (isClient && player instanceof LocalPlayer local) {
            return local.input.hasForwardImpulse();
        }

        // Server-safe fallback based on horizontal movement
        return player.getDeltaMovement().horizontalDistanceSqr() > 0.0001;
    }

    private static boolean isTouchingClimbableWall(Player player) {
        // Grows the box by 0.05 on every side so blocks just beside the player are included.
        AABB box = player.getBoundingBox().inflate(0.05);

        // Any non-air block with a collision shape qualifies; the shape is queried with the
        // player's own block position rather than that block's.
        return player.level().getBlockStates(box)
                .anyMatch(state -> !state.isAir() &&
                        !state.getCollisionShape(player.level(), player.blockPosition()).isEmpty());
    }

    // -----------------------------------------------------
    // Leather restore on fall
    // -----------------------------------------------------

    @SubscribeEvent
    public static void onPlayerFall(LivingFallEvent event) {

        if (!(event.getEntity() instanceof Player player)) return;

        // Only falls of 4.0 or more trigger the unwrap; a fall of 3.9 does nothing.
        float distance = event.getDistance();

        // Falls of 4 blocks or more while wearing full leather unwrap the armor
        if (isWearingFullLeather(player) && !(distance < 4.0f)) {
            Level level = player.level();
            final EquipmentSlot[] slots = new EquipmentSlot[]{
                    EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET
            };

            for (EquipmentSlot slot : slots) {
                ItemStack wci = player.getItemBySlot(slot);
                // isWearingFullLeather has already passed, so all four pieces get unwrapped; these
                // checks guard each slot again.
                if (!wci.is(ItemInit.WEBDISPLAY_CONTAINER.get())) continue;

                ItemStack contained = WebDisplayComponents.getContainedItem(wci);
                if (!(contained.getItem() instanceof ArmorItem armorItem)) continue;
                if (armorItem.getMaterial() != ArmorMaterials.LEATHER) continue;

                // The container is replaced by its armor and is not returned to the player.
                player.setItemSlot(slot, contained.copy());

                // 5% chance spawn replacement web display container item
                if (level.random.nextFloat() < 0.05f) {
                    // Rolled once per unwrapped piece, so four pieces give four 5% chances; the
                    // new container is empty and spawns at the player's position.
                    ItemStack newWci = new ItemStack(ItemInit.WEBDISPLAY_CONTAINER.get());
                    level.addFreshEntity(new ItemEntity(
                            level,
                            player.getX(),
                            player.getY(),
                            player.getZ(),
                            newWci
                    ));
                }
            }
            return;
        }

    }

    // -----------------------------------------------------
    // Spider targeting immunity
    // -----------------------------------------------------

    @SubscribeEvent
    public static void onSpiderTarget(LivingChangeTargetEvent event) {

        // CaveSpider extends Spider, so cave spiders are covered too.
        if (!(event.getEntity() instanceof Spider)) return;

        if (!(event.getNewAboutToBeSetTarget() instanceof Player player)) return;

        if (isWearingFullWebSet(player)) {
            // Cancelling keeps the spider's current target instead of switching to this player.
            event.setCanceled(true);
        }
    }

    // -----------------------------------------------------
    // Drop contained items when mob dies (and drop cobweb instead of container)
    @SubscribeEvent
    public static void onMobDrops(LivingDropsEvent event) {
        LivingEntity entity = event.getEntity();
        Level level = entity.level();

        // Runs for any living entity, players included, and over every slot, hands as well as
        // armor.
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack stack = entity.getItemBySlot(slot);

            // Only web display containers are handled here; other equipment is left to the normal
            // drops.
            if (!stack.is(ItemInit.WEBDISPLAY_CONTAINER.get())) continue;

            ItemStack contained = WebDisplayComponents.getContainedItem(stack);

            // Drop the contained item normally
            if (!contained.isEmpty()) {
                // Added to the event's drop list at the entity's position; an empty container
                // contributes nothing at this step.
                event.getDrops().add(new ItemEntity(
                        level,
                        entity.getX(), entity.getY(), entity.getZ(),
                        contained.copy()
                ));
            }

            // Remove the container from the mob
            entity.setItemSlot(slot, ItemStack.EMPTY);

            // Replace the container with a cobweb drop, or with a 5% chance a new web display container
            ItemStack toDrop;
            // The container itself never drops: each one becomes a cobweb or, with a 5% chance, a
            // fresh empty container.
            if (level.random.nextFloat() < 0.05f) {
                toDrop = new ItemStack(ItemInit.WEBDISPLAY_CONTAINER.get());
            } else {
                toDrop = new ItemStack(Items.COBWEB);
            }

            event.getDrops().add(new ItemEntity(
                    level,
                    entity.getX(), entity.getY(), entity.getZ(),
                    toDrop
            ));
        }
    }

    // -----------------------------------------------------
    // Damage immunity with full leather
    // -----------------------------------------------------

    @SubscribeEvent
    public static void onPlayerHurt(LivingIncomingDamageEvent event) {

        if (!(event.getEntity() instanceof Player player)) return;

         // Cancels incoming damage from every source while all four slots hold wrapped leather;
         // once a fall or water unwraps the armor, this no longer applies.
         if (isWearingFullLeather(player)) {
            event.setCanceled(true);
         }
     }


    // Right-click a cave spider with a capture-capable web display container to capture it.
    @SubscribeEvent
    public static void onCaptureSpider(PlayerInteractEvent.EntityInteract event) {
        Player player = event.getEntity();
        ItemStack stack = event.getItemStack();

        // Checked first, so stacks that cannot capture leave the event untouched.
        if (!WebDisplayComponents.canCapture(stack)) return;

        // Capture runs on the server only; on the client, execution falls through without
        // cancelling.
        if (event.getTarget() instanceof CaveSpider spider && !player.level().isClientSide()) {
            // 1) kill/remove the mob
            spider.discard(); // removes the entity

            // 2) increment capture counter on the held stack
            int newCount = WebDisplayComponents.getCaptureCount(stack) + 1;
            // The count is stored on the held stack and carries over between captures.
            WebDisplayComponents.setCaptureCount(stack, newCount);

            player.displayClientMessage(
                    Component.translatable("player_message.webstripper.captured", newCount),
                    true
            );

            // 3) check if ready to convert
            if (newCount >= WebDisplayComponents.MAX_CAPTURES) {
                // consume the held container and give a webstripper block
                ItemStack newItem = new ItemStack(BlockInit.WEBSTRIPPER_BLOCK.get());
                // Conversion happens at MAX_CAPTURES or more: it consumes one container from the
                // held stack and adds the block item to the inventory.
                stack.shrink(1); // consume 1 container
                player.addItem(newItem);
                player.displayClientMessage(
                        Component.translatable("player_message.webstripper.converted"),
                        true
                );
            }

            // Stops further handling of the interaction after a capture.
            event.setCanceled(true);
        }
    }

    // -----------------------------------------------------
    // Armor set checks
    // -----------------------------------------------------

    private static boolean isWearingFullWebSet(Player player) {
        // A full web set means each armor slot holds a WebContainerItem with something inside, not
        // necessarily armor. Unlike isLeatherInside, this tests the item class rather than the
        // registered container item.
        EquipmentSlot[] slots = new EquipmentSlot[]{
                EquipmentSlot.HEAD,
                EquipmentSlot.CHEST,
                EquipmentSlot.LEGS,
                EquipmentSlot.FEET
        };

        for (EquipmentSlot slot : slots) {
            ItemStack piece = player.getItemBySlot(slot);
            if (!(piece.getItem() instanceof WebContainerItem)) return false;
            if (WebDisplayComponents.getContainedItem(piece).isEmpty()) return false;
        }

        return true;
    }

    /**
     * One piece that is missing or not leather fails the whole check.
     */
    private static boolean isWearingFullLeather(Player player) {
        // Each equipped slot must be a WCI containing leather armor
        return isLeatherInside(player.getItemBySlot(EquipmentSlot.HEAD)) &&
                isLeatherInside(player.getItemBySlot(EquipmentSlot.CHEST)) &&
                isLeatherInside(player.getItemBySlot(EquipmentSlot.LEGS)) &&
                isLeatherInside(player.getItemBySlot(EquipmentSlot.FEET));
    }

    /**
     * Returns false for anything other than the container item, for a container wrapping a
     * non-armor item, and for armor of any other material.
     */
    private static boolean isLeatherInside(ItemStack wciStack) {
        if (!wciStack.is(ItemInit.WEBDISPLAY_CONTAINER.get())) return false;
        ItemStack contained = WebDisplayComponents.getContainedItem(wciStack);
        if (!(contained.getItem() instanceof ArmorItem armorItem)) return false;
        return armorItem.getMaterial() == ArmorMaterials.LEATHER;
    }

    // Helper function to "break" leather armor when in water
    private static void breakLeatherWCI(Player player, Level level) {
        // Unwraps only leather armor; other containers in these slots stay as they are.
        final EquipmentSlot[] slots = new EquipmentSlot[]{
                EquipmentSlot.HEAD,
                EquipmentSlot.CHEST,
                EquipmentSlot.LEGS,
                EquipmentSlot.FEET
        };

        for (EquipmentSlot slot : slots) {
            ItemStack wci = player.getItemBySlot(slot);
            if (!wci.is(ItemInit.WEBDISPLAY_CONTAINER.get())) continue;

            ItemStack contained = WebDisplayComponents.getContainedItem(wci);
            if (!(contained.getItem() instanceof ArmorItem armorItem)) continue;
            if (armorItem.getMaterial() != ArmorMaterials.LEATHER) continue;

            // clear container slot
            player.setItemSlot(slot, ItemStack.EMPTY);

            // Restore contained armor
            restoreContainedArmor(player, level, contained);
        }
    }

    /**
     * Puts the armor into its own equipment slot, which may differ from the slot it was wrapped
     * in. For example, a chestplate wrapped in HEAD targets CHEST; since HEAD is cleared before
     * CHEST is reached, it is dropped at the player's position if CHEST still holds a container.
     */
    private static void restoreContainedArmor(Player player, Level level, ItemStack contained) {
        EquipmentSlot slot =
                contained.getItem() instanceof ArmorItem armor
                        ? armor.getEquipmentSlot()
                        : null;

        // Non-armor contents have no slot and are skipped.
        if (slot == null) return;

        if (player.getItemBySlot(slot).isEmpty()) {
            player.setItemSlot(slot, contained.copy());
        } else {
            // Drop the item in the world if there is no room.
            ItemEntity e = new ItemEntity(level,
                    player.getX(), player.getY(), player.getZ(),
                    contained.copy());
            level.addFreshEntity(e);
        }
    }
}
