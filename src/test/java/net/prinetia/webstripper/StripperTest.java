/*
 * Checks how the stripper treats mobs standing in its block: which mobs lose their gear, where
 * stripped items go and in what order, and whether its settings survive saving and sync. JUnit
 * makes a new instance per test, so each test gets a fresh Level with the block already placed at
 * POS. walkIn calls the block state's entityInside directly. Tests fix random outcomes with
 * TestGame.seedDraws before that call and read results back through worn and droppedItems.
 */
package net.prinetia.webstripper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.items.ItemStackHandler;
import net.prinetia.webstripper.content.WebContainerItem;
import net.prinetia.webstripper.content.WebDisplayComponents;
import net.prinetia.webstripper.content.WebStripperBlock;
import net.prinetia.webstripper.content.WebStripperBlockEntity;
import net.prinetia.webstripper.init.BlockInit;
import net.prinetia.webstripper.init.ItemInit;
import org.junit.jupiter.api.Test;

class StripperTest {

    /**
     * Reading TestGame.GAME when this class initialises loads the game before any instance field
     * builds a Level.
     */
    private static final launcher.Launcher GAME = TestGame.GAME;

    private static final BlockPos POS = new BlockPos(0, 64, 0);
    private static final ResourceLocation VILLAGER = ResourceLocation.parse("minecraft:villager");

    private final Level level = new Level();
    private final WebStripperBlockEntity stripper = place(level);

    private static WebStripperBlockEntity place(Level level) {
        level.setBlock(POS, BlockInit.WEBSTRIPPER_BLOCK.get().defaultBlockState(), 3);
        return (WebStripperBlockEntity) level.getBlockEntity(POS);
    }

    private static <T extends LivingEntity> T armed(T mob) {
        mob.setItemSlot(EquipmentSlot.HEAD, new ItemStack(Items.IRON_HELMET));
        mob.setItemSlot(EquipmentSlot.FEET, new ItemStack(Items.DIAMOND_BOOTS));
        mob.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.IRON_SWORD));
        mob.setItemSlot(EquipmentSlot.OFFHAND, new ItemStack(Items.SHIELD));
        return mob;
    }

    private void walkIn(Entity entity) {
        level.getBlockState(POS).entityInside(level, POS, entity);
    }

    /**
     * Empty stacks are skipped, so a stripped slot adds no entry.
     */
    private static List<Item> items(List<ItemStack> stacks) {
        return stacks.stream().filter(s -> !s.isEmpty()).map(ItemStack::getItem).toList();
    }

    private static List<Item> worn(LivingEntity mob) {
        return items(List.of(mob.getItemBySlot(EquipmentSlot.MAINHAND), mob.getItemBySlot(EquipmentSlot.OFFHAND),
                mob.getItemBySlot(EquipmentSlot.FEET), mob.getItemBySlot(EquipmentSlot.HEAD)));
    }

    /**
     * This is the expected drop order: main hand, off hand, feet, head. worn reads slots in the
     * same order, so one list serves for both kept and dropped gear.
     */
    private static final List<Item> GEAR = List.of(Items.IRON_SWORD, Items.SHIELD, Items.DIAMOND_BOOTS, Items.IRON_HELMET);

    @Test
    void zombieInTheBlockLosesItsGearTowardTheOutput() {
        // All of the next eight draws land at or above 5%, so no drop comes wrapped in a web
        // container.
        TestGame.seedDraws(level, false, 8);
        Zombie zombie = armed(new Zombie(level));
        walkIn(zombie);
        assertEquals(List.of(), worn(zombie));
        assertEquals(GEAR, items(TestGame.droppedItems(level)));
        // Drops start 1.1 blocks past the output face and move outward at 0.25 per tick. With the
        // block at x 0 the east face is at x 1, so the drop is at x 2.1.
        ItemEntity drop = (ItemEntity) level.getAllEntities().get(0);
        assertEquals(2.1, drop.getX(), 1e-9);
        assertEquals(0.25, drop.getDeltaMovement().x, 1e-9);

        stripper.setOutputDirection(Direction.NORTH);
        assertSame(Direction.NORTH, level.getBlockState(POS).getValue(WebStripperBlock.FACING));
        walkIn(armed(new Zombie(level)));
        // Index 4 is the first drop of the second zombie, after the first zombie's four. The north
        // face is at z 0, so the drop sits at z -1.1.
        ItemEntity north = (ItemEntity) level.getAllEntities().get(4);
        assertEquals(-1.1, north.getZ(), 1e-9);
        assertEquals(-0.25, north.getDeltaMovement().z, 1e-9);
    }

    @Test
    void inventoryAtTheOutputTakesTheLootAndOverflowFillsAnEmptyWebContainer() {
        TestGame.seedDraws(level, false, 8);
        ItemStackHandler chest = new ItemStackHandler(4);
        // An item handler on the block east of POS, the output side, takes the loot instead of
        // letting it drop, one piece per slot in GEAR order.
        level.putCapability(Capabilities.ItemHandler.BLOCK, POS.relative(Direction.EAST), chest);
        walkIn(armed(new Zombie(level)));
        assertEquals(GEAR, items(List.of(chest.getStackInSlot(0), chest.getStackInSlot(1), chest.getStackInSlot(2), chest.getStackInSlot(3))));
        assertTrue(level.getAllEntities().isEmpty());

        // Slot 0 holds a full stack of stone and slot 1 an empty web container. The sword goes
        // into the container, and with no room left the other three pieces fall as item entities.
        ItemStackHandler full = new ItemStackHandler(2);
        full.setStackInSlot(0, new ItemStack(Items.STONE, 64));
        full.setStackInSlot(1, WebContainerItem.createEmpty());
        level.putCapability(Capabilities.ItemHandler.BLOCK, POS.relative(Direction.EAST), full);
        walkIn(armed(new Zombie(level)));
        assertSame(Items.IRON_SWORD, WebDisplayComponents.getContainedItem(full.getStackInSlot(1)).getItem());
        assertEquals(GEAR.subList(1, 4), items(TestGame.droppedItems(level)));

        full.setStackInSlot(1, WebContainerItem.createEmpty());
        // Three stone meet a full stone slot, so the container takes one. The other two drop as
        // one stack at index 3, after the three earlier drops.
        Zombie mason = new Zombie(level);
        mason.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.STONE, 3));
        walkIn(mason);
        assertEquals(1, WebDisplayComponents.getContainedItem(full.getStackInSlot(1)).getCount());
        assertEquals(2, TestGame.droppedItems(level).get(3).getCount());
    }

    @Test
    void aFewDropsComeWrappedInANewWebContainer() {
        // One draw under 5% makes the drop come wrapped in a new web container instead of as the
        // bare item.
        TestGame.seedDraws(level, true, 1);
        Zombie zombie = new Zombie(level);
        zombie.setItemSlot(EquipmentSlot.HEAD, new ItemStack(Items.IRON_HELMET));
        walkIn(zombie);
        ItemStack drop = TestGame.droppedItems(level).get(0);
        assertSame(ItemInit.WEBDISPLAY_CONTAINER.get(), drop.getItem());
        assertSame(Items.IRON_HELMET, WebDisplayComponents.getContainedItem(drop).getItem());

        TestGame.seedDraws(level, true, 1);
        // Wrapping takes only one of the three stone. The other two drop unwrapped at index 2,
        // after both containers.
        zombie.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.STONE, 3));
        walkIn(zombie);
        assertEquals(1, WebDisplayComponents.getContainedItem(TestGame.droppedItems(level).get(1)).getCount());
        assertEquals(2, TestGame.droppedItems(level).get(2).getCount());
    }

    @Test
    void endermanDropsItsCarriedBlockInstead() {
        // An enderman drops the block it carries and keeps the helmet it wears.
        TestGame.seedDraws(level, false, 1);
        EnderMan enderman = new EnderMan(EntityType.ENDERMAN, level);
        enderman.setCarriedBlock(Blocks.STONE.defaultBlockState());
        enderman.setItemSlot(EquipmentSlot.HEAD, new ItemStack(Items.IRON_HELMET));
        walkIn(enderman);
        assertNull(enderman.getCarriedBlock());
        assertEquals(List.of(Items.STONE), items(TestGame.droppedItems(level)));
        assertEquals(List.of(Items.IRON_HELMET), worn(enderman));
    }

    @Test
    void blacklistsAndProtectedItemsDecideWhatIsSpared() {
        TestGame.seedDraws(level, false, 8);
        // The armed player is spared: the final check shows the level holds only the villager's
        // gear.
        walkIn(armed(new ServerPlayer(level, UUID.randomUUID())));
        LivingEntity villager = armed(new LivingEntity(EntityType.VILLAGER, level) {
        });
        // A villager keeps its gear until the local whitelist names it.
        walkIn(villager);
        assertEquals(GEAR, worn(villager));

        stripper.addToLocalWhitelist(VILLAGER);
        walkIn(villager);
        assertEquals(List.of(), worn(villager));

        // Blacklisting zombies spares them. Removing the entry below makes zombies strippable
        // again.
        stripper.addToLocalBlacklist(ResourceLocation.parse("minecraft:zombie"));
        Zombie spared = armed(new Zombie(level));
        walkIn(spared);
        assertEquals(GEAR, worn(spared));

        Zombie keeper = new Zombie(level);
        // An empty web container and the stripper's own item stay on a zombie that is otherwise
        // stripped. worn lists main hand first, so the stripper item comes before the container.
        keeper.setItemSlot(EquipmentSlot.HEAD, WebContainerItem.createEmpty());
        keeper.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(ItemInit.WEBSTRIPPER_ITEM.get()));
        stripper.removeFromLocalBlacklist(ResourceLocation.parse("minecraft:zombie"));
        walkIn(keeper);
        assertEquals(List.of(ItemInit.WEBSTRIPPER_ITEM.get(), ItemInit.WEBDISPLAY_CONTAINER.get()), worn(keeper));

        // Nothing is stripped in the level named client, and nothing reaches the first level,
        // whose drops are still only the villager's gear.
        Level client = new Level(level);
        Zombie onClient = armed(new Zombie(client));
        client.getBlockState(POS).entityInside(client, POS, onClient);
        assertEquals(GEAR, worn(onClient));
        assertEquals(GEAR, items(TestGame.droppedItems(level)));
    }

    @Test
    void outputDirectionAndLocalListsSurviveSavingAndSync() {
        stripper.setOutputDirection(Direction.WEST);
        stripper.addToLocalWhitelist(VILLAGER);
        stripper.addToLocalBlacklist(ResourceLocation.parse("minecraft:zombie"));
        var registries = level.registryAccess();
        // The save tag and the update tag used for sync must each restore the direction and both
        // local lists. A spared zombie shows the blacklist came back.
        for (var tag : List.of(stripper.saveWithoutMetadata(registries), stripper.getUpdateTag(registries))) {
            Level reloaded = new Level();
            WebStripperBlockEntity loaded = place(reloaded);
            loaded.loadWithComponents(tag, registries);
            assertSame(Direction.WEST, loaded.getOutputDirection());
            assertEquals(List.of(VILLAGER), loaded.getLocalWhitelist());
            Zombie spared = armed(new Zombie(reloaded));
            reloaded.getBlockState(POS).entityInside(reloaded, POS, spared);
            assertEquals(GEAR, worn(spared));
        }
    }
}
