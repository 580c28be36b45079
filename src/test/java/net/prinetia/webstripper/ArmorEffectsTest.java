/*
 * Checks the gameplay effects of wearing web containers by posting NeoForge events straight onto
 * the event bus and then inspecting the player, level or drop list. Each test gets a fresh level
 * and ServerPlayer, because JUnit creates a new instance per test method by default. wearing()
 * fills slots head first with wrapped armour, so a count of 3 leaves the feet slot as it was. The
 * tests cover wall climbing, spider targeting, boot slowness, damage blocking and tearing, mob
 * drops, and the capture of cave spiders into an empty container.
 */
package net.prinetia.webstripper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.CaveSpider;
import net.minecraft.world.entity.monster.Spider;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.bus.api.ICancellableEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingChangeTargetEvent;
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;
import net.neoforged.neoforge.event.entity.living.LivingFallEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.prinetia.webstripper.content.WebContainerItem;
import net.prinetia.webstripper.content.WebDisplayComponents;
import net.prinetia.webstripper.init.ItemInit;
import org.junit.jupiter.api.Test;

class ArmorEffectsTest {

    /**
     * Reading this static field forces TestGame to be initialised when the test class loads.
     */
    private static final launcher.Launcher GAME = TestGame.GAME;

    /**
     * The index order matches the LEATHER and IRON lists, so armour.get(i) always lands in the
     * matching slot.
     */
    private static final EquipmentSlot[] SLOTS = {EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET};
    private static final List<Item> LEATHER = List.of(Items.LEATHER_HELMET, Items.LEATHER_CHESTPLATE, Items.LEATHER_LEGGINGS, Items.LEATHER_BOOTS);
    private static final List<Item> IRON = List.of(Items.IRON_HELMET, Items.IRON_CHESTPLATE, Items.IRON_LEGGINGS, Items.IRON_BOOTS);

    private final Level level = new Level();
    private final ServerPlayer player = new ServerPlayer(level, UUID.randomUUID());

    /**
     * Returns the same player so calls can be chained. Slots at or beyond pieces are left
     * untouched, so a later call with a larger count only adds pieces.
     */
    private static <T extends Player> T wearing(T player, List<Item> armour, int pieces) {
        for (int i = 0; i < pieces; i++) player.setItemSlot(SLOTS[i], TestGame.wrapped(new ItemStack(armour.get(i))));
        return player;
    }

    /**
     * post takes an Event, hence the cast. The result reflects whatever the handlers did to the
     * cancel flag during the post.
     */
    private static boolean cancelled(ICancellableEvent event) {
        NeoForge.EVENT_BUS.post((net.neoforged.bus.api.Event) event);
        return event.isCanceled();
    }

    /**
     * Lists the worn items in SLOTS order, so the result can be compared directly with LEATHER.
     */
    private static List<Item> worn(Player player) {
        List<Item> items = new ArrayList<>();
        for (EquipmentSlot slot : SLOTS) items.add(player.getItemBySlot(slot).getItem());
        return items;
    }

    @Test
    void fullWebSetClimbsWallsWhenPressingIntoThem() {
        // The same player is reused across both passes, so the second pass simply adds the boots
        // to the three pieces from the first pass.
        for (int pieces : new int[]{3, 4}) {
            // At x 0.7 and moving +0.1 along x, the player presses toward the block column at x=1,
            // where a wall is placed further down.
            wearing(player, IRON, pieces).setPos(0.7, 64, 0.5);
            player.setDeltaMovement(0.1, -0.3, 0);
            player.fallDistance = 2;
            NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(player));
            // With no wall there, even a full set leaves the vertical speed at -0.3.
            assertEquals(-0.3, player.getDeltaMovement().y);
            level.setBlock(new BlockPos(1, 64, 0), Blocks.STONE.defaultBlockState(), 3);
            NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(player));
            // Against the wall, only the four-piece set lifts the player to 0.25 and clears the
            // fall distance; three pieces leave -0.3 and a fall distance of 2.
            assertEquals(pieces == 4 ? 0.25 : -0.3, player.getDeltaMovement().y);
            assertEquals(pieces == 4 ? 0 : 2, player.fallDistance);
            // The wall is removed again so the next pass starts in open air.
            level.setBlock(new BlockPos(1, 64, 0), Blocks.AIR.defaultBlockState(), 3);
        }
    }

    @Test
    void spidersLeaveAFullWebSetAlone() {
        // Three pieces do not stop a spider from picking a target; the fourth piece makes both
        // spider types' target changes cancelled.
        assertFalse(cancelled(new LivingChangeTargetEvent(new Spider(EntityType.SPIDER, level), wearing(player, IRON, 3))));
        wearing(player, IRON, 4);
        assertTrue(cancelled(new LivingChangeTargetEvent(new Spider(EntityType.SPIDER, level), player)));
        assertTrue(cancelled(new LivingChangeTargetEvent(new CaveSpider(EntityType.CAVE_SPIDER, level), player)));
    }

    @Test
    void webBootsHalveSpeedOnTheClient() {
        LocalPlayer local = new LocalPlayer(new Level(level), UUID.randomUUID());
        local.setItemSlot(EquipmentSlot.FEET, TestGame.wrapped(new ItemStack(Items.IRON_BOOTS)));
        AttributeInstance speed = local.getAttribute(Attributes.MOVEMENT_SPEED);
        NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(local));
        // Boots alone halve the base speed from 0.1 to 0.05. Taking them off removes the
        // webstripper:web_boots_slow modifier and restores 0.1.
        assertEquals(0.05, speed.getValue(), 1e-9);
        local.setItemSlot(EquipmentSlot.FEET, ItemStack.EMPTY);
        NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(local));
        assertNull(speed.getModifier(ResourceLocation.fromNamespaceAndPath("webstripper", "web_boots_slow")));
        assertEquals(0.1, speed.getValue(), 1e-9);
    }

    @Test
    void wrappedLeatherBlocksDamageUntilWaterOrAFallTearsItOpen() {
        // Only leather cancels incoming damage; wrapped iron does not.
        assertFalse(cancelled(new LivingIncomingDamageEvent(wearing(player, IRON, 4))));
        assertTrue(cancelled(new LivingIncomingDamageEvent(wearing(player, LEATHER, 4))));

        player.setInWater(true);
        NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(player));
        // Water unwraps the leather directly into the slots and spawns no item entities.
        assertEquals(LEATHER, worn(player));
        assertTrue(level.getAllEntities().isEmpty());

        player.setInWater(false);
        NeoForge.EVENT_BUS.post(new LivingFallEvent(wearing(player, LEATHER, 4), 3));
        // A fall of 3 leaves the helmet slot still holding a container.
        assertSame(ItemInit.WEBDISPLAY_CONTAINER.get(), player.getItemBySlot(EquipmentSlot.HEAD).getItem());
        TestGame.seedDraws(level, true, 1);
        // After TestGame.seedDraws(level, true, 1), a fall of 5 unwraps all four pieces and drops
        // a container item into the level.
        NeoForge.EVENT_BUS.post(new LivingFallEvent(player, 5));
        assertEquals(LEATHER, worn(player));
        assertSame(ItemInit.WEBDISPLAY_CONTAINER.get(), TestGame.droppedItems(level).get(0).getItem());
    }

    @Test
    void dyingMobDropsWhatItsContainersHeld() {
        TestGame.seedDraws(level, false, 1);
        Zombie zombie = new Zombie(level);
        zombie.setItemSlot(EquipmentSlot.HEAD, TestGame.wrapped(new ItemStack(Items.IRON_HELMET)));
        List<ItemEntity> drops = new ArrayList<>();
        NeoForge.EVENT_BUS.post(new LivingDropsEvent(zombie, drops));
        // The contents drop first, followed by a cobweb, and the head slot ends up empty.
        assertEquals(List.of(Items.IRON_HELMET, Items.COBWEB), drops.stream().map(drop -> drop.getItem().getItem()).toList());
        assertTrue(zombie.getItemBySlot(EquipmentSlot.HEAD).isEmpty());
    }

    @Test
    void emptyContainerCapturesCaveSpidersUntilItBecomesAWebStripper() {
        ItemStack held = WebContainerItem.createEmpty();
        player.setItemInHand(InteractionHand.MAIN_HAND, held);
        CaveSpider spider = new CaveSpider(EntityType.CAVE_SPIDER, level);
        // A successful capture cancels the interaction, removes the spider, raises the count to 1
        // and shows the message "(1/10)".
        assertTrue(cancelled(new PlayerInteractEvent.EntityInteract(player, InteractionHand.MAIN_HAND, spider)));
        assertTrue(spider.isRemoved());
        assertEquals(1, WebDisplayComponents.getCaptureCount(held));
        assertEquals("Cave spider captured (1/10)", player.shownMessages.get(0).getString());

        Spider plain = new Spider(EntityType.SPIDER, level);
        // Because of the ||, the interaction must be neither cancelled nor cause the spider's
        // removal: plain spiders are not captured.
        assertFalse(cancelled(new PlayerInteractEvent.EntityInteract(player, InteractionHand.MAIN_HAND, plain)) || plain.isRemoved());
        player.setItemInHand(InteractionHand.MAIN_HAND, TestGame.wrapped(new ItemStack(Items.STICK)));
        // A container that already holds something, here a stick, does not capture cave spiders
        // either.
        assertFalse(cancelled(new PlayerInteractEvent.EntityInteract(player, InteractionHand.MAIN_HAND, spider = new CaveSpider(EntityType.CAVE_SPIDER, level))) || spider.isRemoved());

        player.setItemInHand(InteractionHand.MAIN_HAND, held);
        // Starting from 9 captures, the tenth capture empties the held stack and places the
        // stripper item in inventory slot 0.
        WebDisplayComponents.setCaptureCount(held, 9);
        NeoForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(player, InteractionHand.MAIN_HAND, new CaveSpider(EntityType.CAVE_SPIDER, level)));
        assertTrue(held.isEmpty());
        assertSame(ItemInit.WEBSTRIPPER_ITEM.get(), player.getInventory().items.get(0).getItem());
    }
}
