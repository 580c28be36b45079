/*
 * Drives the stripper's screen against the shared test game: each test places the block,
 * right-clicks it as the server player to open a WebStripperScreen, then clicks, scrolls or
 * renders that screen. It then checks the block entity, the block state or the client's current
 * screen. place must run before rightClick, which reads the block state at the position and casts
 * the client's current screen. The level and player are shared between tests, so each test uses
 * its own position.
 */
package net.prinetia.webstripper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collections;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.network.PacketDistributor;
import net.prinetia.webstripper.client.WebStripperMenu;
import net.prinetia.webstripper.client.render.WebStripperScreen;
import net.prinetia.webstripper.content.WebStripperBlock;
import net.prinetia.webstripper.content.WebStripperBlockEntity;
import net.prinetia.webstripper.init.BlockInit;
import net.prinetia.webstripper.network.SetOutputDirectionPacket;
import org.junit.jupiter.api.Test;

class ScreenTest {

    private static final ResourceLocation VILLAGER = ResourceLocation.parse("minecraft:villager");
    private final Level level = TestGame.GAME.serverLevel;
    private final ServerPlayer player = TestGame.GAME.serverPlayer;
    private final Minecraft minecraft = Minecraft.getInstance();

    private WebStripperBlockEntity place(BlockPos pos) {
        level.setBlock(pos, BlockInit.WEBSTRIPPER_BLOCK.get().defaultBlockState(), 3);
        // Puts the player 2.5 blocks east of the block's corner, within reach. Every call moves
        // the player to the newest block, and the last test relies on that.
        player.setPos(pos.getX() + 2.5, pos.getY(), pos.getZ() + 0.5);
        return (WebStripperBlockEntity) level.getBlockEntity(pos);
    }

    private WebStripperScreen rightClick(BlockPos pos) {
        // An empty hand on the top face must give CONSUME, and the screen the server opened must
        // now be the client's current one. The cast yields null if no screen opened.
        ItemInteractionResult result = level.getBlockState(pos).useItemOn(ItemStack.EMPTY, level, player, InteractionHand.MAIN_HAND,
                new BlockHitResult(new Vec3(pos.getX(), pos.getY(), pos.getZ()), Direction.UP, pos, false));
        assertSame(ItemInteractionResult.CONSUME, result);
        return (WebStripperScreen) minecraft.screen;
    }

    private static void click(WebStripperScreen screen, AbstractWidget widget) {
        screen.mouseClicked(widget.getX() + 1, widget.getY() + 1, 0);
    }

    @Test
    void rightClickOpensTheScreenWhoseButtonTurnsTheOutput() {
        BlockPos pos = new BlockPos(10, 64, 10);
        WebStripperBlockEntity stripper = place(pos);
        WebStripperScreen screen = rightClick(pos);
        assertEquals(pos, screen.getMenu().getPos());
        // 427 is the GUI-scaled window width that setScreen passes in, the same width
        // TestGame.Graphics is built with.
        assertEquals(427, screen.width);
        List<AbstractWidget> widgets = screen.children();
        // Index 0 is the output button and index 1 the close button; the clicks below depend on
        // this order.
        assertEquals(2, widgets.size());
        AbstractWidget direction = widgets.get(0);
        assertEquals("Output: east", direction.getMessage().getString());

        click(screen, direction);
        assertSame(Direction.SOUTH, stripper.getOutputDirection());
        assertSame(Direction.SOUTH, level.getBlockState(pos).getValue(WebStripperBlock.FACING));
        assertEquals("Output: south", direction.getMessage().getString());
        // After south the cycle runs west, up, down, north and back to east, so six presses in all
        // return to the start.
        for (Direction next : List.of(Direction.WEST, Direction.UP, Direction.DOWN, Direction.NORTH, Direction.EAST)) {
            click(screen, direction);
            assertSame(next, stripper.getOutputDirection());
        }

        click(screen, widgets.get(1));
        assertNull(minecraft.screen);
    }

    @Test
    void screenDrawsTheGlobalListsAndScrollsWithinThem() {
        BlockPos pos = new BlockPos(20, 64, 10);
        place(pos);
        WebStripperScreen screen = rightClick(pos);
        TestGame.Graphics graphics = new TestGame.Graphics();
        screen.render(graphics, 0, 0, 0);
        assertEquals(1, Collections.frequency(graphics.blits, ResourceLocation.parse("webstripper:textures/gui/spider_friend.png")));
        assertTrue(graphics.strings.containsAll(List.of("Blacklist", "Whitelist", "- minecraft:allay", "- minecraft:zombie")));
        assertTrue(graphics.strings.contains("- minecraft:wan..."));
        int firstRow = graphics.stringYs.get(graphics.strings.indexOf("- minecraft:allay"));

        // A scrollY of -5 over the lists at x 60, y 100 lifts each row by 5 pixels, so one scroll
        // unit is one pixel: a row at y 50 moves to y 45.
        screen.mouseScrolled(60, 100, 0, -5);
        // Each render gets a new Graphics because its lists only grow, and indexOf would otherwise
        // find the row from the earlier render.
        TestGame.Graphics scrolled = new TestGame.Graphics();
        screen.render(scrolled, 0, 0, 0);
        assertEquals(firstRow - 5, scrolled.stringYs.get(scrolled.strings.indexOf("- minecraft:allay")));
        screen.mouseScrolled(60, 100, 0, 5);
        screen.render(scrolled = new TestGame.Graphics(), 0, 0, 0);
        assertEquals(firstRow, scrolled.stringYs.get(scrolled.strings.indexOf("- minecraft:allay")));
    }

    @Test
    void packetsActOnlyOnLoadedBlocksWithinReach() {
        BlockPos pos = new BlockPos(30, 64, 10);
        WebStripperBlockEntity stripper = place(pos);
        WebStripperMenu menu = rightClick(pos).getMenu();
        menu.requestAddToWhitelist(VILLAGER);
        assertEquals(List.of(VILLAGER), stripper.getLocalWhitelist());
        LivingEntity villager = new LivingEntity(EntityType.VILLAGER, level) {
        };
        villager.setItemSlot(EquipmentSlot.HEAD, new ItemStack(Items.IRON_HELMET));
        level.getBlockState(pos).entityInside(level, pos, villager);
        assertTrue(villager.getItemBySlot(EquipmentSlot.HEAD).isEmpty());
        menu.requestRemoveFromWhitelist(VILLAGER);
        assertEquals(List.of(), stripper.getLocalWhitelist());

        // Twenty blocks east is out of reach, so both requests below are ignored: the whitelist
        // stays empty and the output stays east.
        player.setPos(pos.getX() + 20, pos.getY(), pos.getZ());
        menu.requestAddToWhitelist(VILLAGER);
        menu.setOutputDirection(Direction.WEST);
        assertEquals(List.of(), stripper.getLocalWhitelist());
        assertSame(Direction.EAST, stripper.getOutputDirection());

        BlockPos aboveTheWorld = new BlockPos(30, 400, 10);
        // place also moves the player beside this block, so reach is met and only the block's
        // position can make the server drop the packet. The menu is tied to the first block, so
        // the packet is built by hand.
        WebStripperBlockEntity unloaded = place(aboveTheWorld);
        PacketDistributor.sendToServer(new SetOutputDirectionPacket(aboveTheWorld, Direction.WEST));
        assertSame(Direction.EAST, unloaded.getOutputDirection());
    }
}
