/*
 * Checks the web container item and the recipe that creates it. The recipe is decoded from the
 * mod's own JSON data and then tried against accepting and rejecting grids. The tests also cover
 * cutting a container open with shears in the other hand, the equipment slot, attribute modifiers
 * and texture taken from the contents, the tooltip for each state, and a dropped container
 * releasing its contents. A codec round trip checks that the contents and capture count survive
 * saving. Every test runs in the shared server level from TestGame.GAME, except the drop test,
 * which builds its own level.
 */
package net.prinetia.webstripper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.Level;
import net.prinetia.webstripper.content.WebContainerItem;
import net.prinetia.webstripper.content.WebDisplayComponents;
import net.prinetia.webstripper.init.ItemInit;
import net.prinetia.webstripper.recipe.WebCoveringRecipe;
import org.junit.jupiter.api.Test;

class ItemAndRecipeTest {

    private final Level level = TestGame.GAME.serverLevel;
    private final WebContainerItem container = ItemInit.WEBDISPLAY_CONTAINER.get();

    /**
     * Places the stacks at indices i*4 of a 3x3 grid, that is 0, 4 and 8, the top-left to
     * bottom-right diagonal. A fourth stack would need index 12 and would make set throw.
     */
    private static CraftingInput grid(ItemStack... stacks) {
        List<ItemStack> items = new ArrayList<>(Collections.nCopies(9, ItemStack.EMPTY));
        for (int i = 0; i < stacks.length; i++) items.set(i * 4, stacks[i]);
        return CraftingInput.of(3, 3, items);
    }

    @Test
    void webCoveringRecipeFromTheModsDataWrapsLeatherArmour() throws Exception {
        // The recipe is decoded through the serializer named by the file's "type" field, so the
        // shipped data file itself is what gets tested.
        JsonObject json = JsonParser.parseReader(new InputStreamReader(getClass().getResourceAsStream("/data/webstripper/recipe/web_covering.json"))).getAsJsonObject();
        var serializer = BuiltInRegistries.RECIPE_SERIALIZER.get(ResourceLocation.parse(json.get("type").getAsString()));
        WebCoveringRecipe recipe = (WebCoveringRecipe) serializer.codec().decode(json);

        // Cobweb in the top-left corner and the chestplate in the centre.
        CraftingInput input = grid(new ItemStack(Items.COBWEB), new ItemStack(Items.LEATHER_CHESTPLATE));
        assertTrue(recipe.matches(input, level));
        ItemStack result = recipe.assemble(input, level.registryAccess());
        assertSame(container, result.getItem());
        assertSame(Items.LEATHER_CHESTPLATE, WebDisplayComponents.getContainedItem(result).getItem());
        // The result carries Curse of Binding at level 1 with the enchantment hidden from the
        // tooltip.
        ItemEnchantments enchantments = result.get(DataComponents.ENCHANTMENTS);
        assertEquals(1, enchantments.getLevel(level.registryAccess().registryOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.BINDING_CURSE)));
        assertFalse(enchantments.showInTooltip());

        ItemStack cobweb = new ItemStack(Items.COBWEB);
        // Each of these grids is rejected: iron armour, two cobwebs, leather without a cobweb, an
        // extra stick, an empty container, an already wrapped piece, the stripper item, and a lone
        // cobweb.
        for (CraftingInput other : List.of(grid(cobweb, new ItemStack(Items.IRON_CHESTPLATE)), grid(cobweb, cobweb),
                grid(new ItemStack(Items.LEATHER_HELMET), new ItemStack(Items.LEATHER_BOOTS)), grid(cobweb, new ItemStack(Items.LEATHER_HELMET), new ItemStack(Items.STICK)),
                grid(cobweb, WebContainerItem.createEmpty()), grid(cobweb, TestGame.wrapped(new ItemStack(Items.LEATHER_HELMET))),
                grid(cobweb, new ItemStack(ItemInit.WEBSTRIPPER_ITEM.get())), grid(cobweb)))
            assertFalse(recipe.matches(other, level));
    }

    @Test
    void shearsInTheOtherHandCutTheContainerOpen() {
        ServerPlayer player = new ServerPlayer(level, UUID.randomUUID());
        player.setItemInHand(InteractionHand.MAIN_HAND, TestGame.wrapped(new ItemStack(Items.LEATHER_HELMET)));
        ItemStack shears = new ItemStack(Items.SHEARS);
        player.setItemInHand(InteractionHand.OFF_HAND, shears);
        // The cut returns CONSUME, moves the helmet to inventory slot 0, costs the shears 1
        // durability, and leaves a cobweb in the main hand.
        assertSame(InteractionResult.CONSUME, container.use(level, player, InteractionHand.MAIN_HAND).getResult());
        assertSame(Items.LEATHER_HELMET, player.getInventory().items.get(0).getItem());
        assertEquals(1, shears.getDamageValue());
        assertSame(Items.COBWEB, player.getItemInHand(InteractionHand.MAIN_HAND).getItem());

        // Every inventory slot holds stone, so the released helmet has no room and ends up as an
        // ItemEntity in the level.
        Collections.fill(player.getInventory().items, new ItemStack(Items.STONE));
        player.setItemInHand(InteractionHand.MAIN_HAND, TestGame.wrapped(new ItemStack(Items.LEATHER_HELMET)));
        container.use(level, player, InteractionHand.MAIN_HAND);
        assertTrue(level.getAllEntities().stream().anyMatch(e -> e instanceof ItemEntity item && item.getItem().is(Items.LEATHER_HELMET)));

        ItemStack empty = WebContainerItem.createEmpty();
        player.setItemInHand(InteractionHand.MAIN_HAND, empty);
        // An empty container returns PASS, and without shears a full container also returns PASS
        // and stays in the hand.
        assertSame(InteractionResult.PASS, container.use(level, player, InteractionHand.MAIN_HAND).getResult());
        player.setItemInHand(InteractionHand.OFF_HAND, ItemStack.EMPTY);
        player.setItemInHand(InteractionHand.MAIN_HAND, TestGame.wrapped(new ItemStack(Items.LEATHER_HELMET)));
        assertSame(InteractionResult.PASS, container.use(level, player, InteractionHand.MAIN_HAND).getResult());
        assertSame(container, player.getItemInHand(InteractionHand.MAIN_HAND).getItem());
    }

    @Test
    void slotArmourAndTextureFollowTheContents() {
        // The slot follows the contents: a pumpkin goes on the head, boots on the feet, and a
        // stick in the main hand.
        assertSame(EquipmentSlot.HEAD, container.getEquipmentSlot(TestGame.wrapped(new ItemStack(Items.CARVED_PUMPKIN))));
        assertSame(EquipmentSlot.FEET, container.getEquipmentSlot(TestGame.wrapped(new ItemStack(Items.IRON_BOOTS))));
        assertSame(EquipmentSlot.MAINHAND, container.getEquipmentSlot(TestGame.wrapped(new ItemStack(Items.STICK))));

        List<ItemAttributeModifiers.Entry> iron = container.getDefaultAttributeModifiers(TestGame.wrapped(new ItemStack(Items.IRON_CHESTPLATE))).modifiers();
        // An iron chestplate gives two entries, with armour 6 in the CHEST group first and an
        // amount of 0 second. Netherite's third entry is knockback resistance 0.1, and an empty
        // container gives ItemAttributeModifiers.EMPTY.
        assertEquals(2, iron.size());
        assertSame(Attributes.ARMOR, iron.get(0).attribute());
        assertEquals(6.0, iron.get(0).modifier().amount());
        assertSame(EquipmentSlotGroup.CHEST, iron.get(0).slot());
        assertEquals(0.0, iron.get(1).modifier().amount());
        List<ItemAttributeModifiers.Entry> netherite = container.getDefaultAttributeModifiers(TestGame.wrapped(new ItemStack(Items.NETHERITE_CHESTPLATE))).modifiers();
        assertSame(Attributes.KNOCKBACK_RESISTANCE, netherite.get(2).attribute());
        assertEquals(0.1, netherite.get(2).modifier().amount(), 1e-6);
        assertEquals(ItemAttributeModifiers.EMPTY, container.getDefaultAttributeModifiers(WebContainerItem.createEmpty()));

        ItemStack leather = TestGame.wrapped(new ItemStack(Items.LEATHER_CHESTPLATE));
        // With a null entity and a null layer, leather on the chest still resolves to
        // leather_layer_1.
        assertEquals("minecraft:textures/models/armor/leather_layer_1.png", container.getArmorTexture(leather, null, EquipmentSlot.CHEST, null, false).toString());
    }

    private List<String> tooltip(ItemStack stack, TooltipFlag flag) {
        List<Component> lines = new ArrayList<>();
        // A null context is passed, and the result reads only each line's string.
        container.appendHoverText(stack, null, lines, flag);
        return lines.stream().map(Component::getString).toList();
    }

    @Test
    void tooltipTellsTheContainersState() {
        LocalPlayer player = Minecraft.getInstance().player;
        assertEquals(List.of("Cave spiders caught: 0/10", "Empty"), tooltip(WebContainerItem.createEmpty(), TooltipFlag.NORMAL));
        ItemStack filled = TestGame.wrapped(new ItemStack(Items.IRON_HELMET));
        // The advanced flag on a filled container lists the shears hint, the contents' translation
        // key and the slot.
        assertEquals(List.of("Shears in the other hand cut it open", "Contains: item.minecraft.iron_helmet", "Slot: head"), tooltip(filled, TooltipFlag.ADVANCED));
        player.setItemSlot(EquipmentSlot.HEAD, filled);
        // When the stack is the one on the player's head, the first line becomes "Worn".
        assertEquals("Worn", tooltip(filled, TooltipFlag.NORMAL).get(0));
        player.setItemSlot(EquipmentSlot.HEAD, ItemStack.EMPTY);

        // Without a client player no lines are produced; the player is put back afterwards because
        // the singleton is shared.
        Minecraft.getInstance().player = null;
        assertEquals(List.of(), tooltip(filled, TooltipFlag.ADVANCED));
        Minecraft.getInstance().player = player;
    }

    @Test
    void droppedContainerLetsItsContentsOutAndContentsSurviveSaving() {
        Level ground = new Level();
        // Seed 7 fixes the level's random sequence so the run is repeatable. The loop stops at the
        // first spawned entity, or after 20000 ticks.
        ground.random.setSeed(7);
        ItemEntity dropped = new ItemEntity(ground, 0, 64, 0, TestGame.wrapped(new ItemStack(Items.IRON_HELMET)));
        for (int tick = 0; tick < 20000 && ground.getAllEntities().isEmpty(); tick++) dropped.tick();
        assertSame(Items.IRON_HELMET, ((ItemEntity) ground.getAllEntities().get(0)).getItem().getItem());
        // After release, the dropped container's own stack no longer holds anything.
        assertTrue(WebDisplayComponents.getContainedItem(dropped.getItem()).isEmpty());

        ItemStack saved = TestGame.wrapped(new ItemStack(Items.DIAMOND_BOOTS));
        WebDisplayComponents.setCaptureCount(saved, 3);
        // The encode-decode round trip must keep the item, the contents, a capture count of 3, and
        // components equal to the original.
        ItemStack loaded = ItemStack.CODEC.decode(ItemStack.CODEC.encode(saved));
        assertSame(Items.DIAMOND_BOOTS, WebDisplayComponents.getContainedItem(loaded).getItem());
        assertEquals(3, WebDisplayComponents.getCaptureCount(loaded));
        assertSame(container, loaded.getItem());
        assertTrue(ItemStack.isSameItemSameComponents(saved, loaded));
    }
}
