/*
 * Backs the block's configuration screen: the block entity at the given position is looked up once
 * when the menu is built, its lists are read through null-guarded getters, and every edit is sent
 * to the server as a packet. The buffer constructor reads only a block position from the opening
 * data, so whatever opens the menu must write exactly that. The menu has no slots, so quick-move
 * has nothing to move.
 */
package net.prinetia.webstripper.client;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.prinetia.webstripper.WebStripper;
import net.prinetia.webstripper.content.WebStripperBlockEntity;
import net.prinetia.webstripper.init.MenuTypesInit;
import net.prinetia.webstripper.network.AddWhitelistEntryPacket;
import net.prinetia.webstripper.network.RemoveWhitelistEntryPacket;
import net.prinetia.webstripper.network.SetOutputDirectionPacket;

public class WebStripperMenu extends AbstractContainerMenu {

    private final Level level;
    private final BlockPos pos;
    private final WebStripperBlockEntity blockEntity;

    // Costruttore lato client: legge la posizione dal buffer
    public WebStripperMenu(int id, Inventory inv, FriendlyByteBuf buf) {
        // The level comes from the local player, so the block entity is looked up in this client's
        // copy of the world.
        this(id, inv, inv.player.level(), buf.readBlockPos());
    }

    public WebStripperMenu(int id, Inventory inv, Level level, BlockPos pos) {
        super(MenuTypesInit.WEBSTRIPPER_MENU.get(), id);
        this.level = level;
        this.pos = pos;

        // If the position holds no block entity, or one of another type, blockEntity stays null
        // and both list getters return empty lists.
        BlockEntity be = level.getBlockEntity(pos.immutable());
        this.blockEntity = (be instanceof WebStripperBlockEntity stripper) ? stripper : null;
    }

    @Override
    public boolean stillValid(Player player) {
        return true;
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        // Returning EMPTY ends shift-click handling with nothing moved.
        return ItemStack.EMPTY;
    }

    public BlockPos getPos() {
        return pos;
    }

    public WebStripperBlockEntity getBlockEntity() {
        return blockEntity;
    }

    public List<ResourceLocation> getBlacklist() {
        if (blockEntity == null) return Collections.emptyList();
        return blockEntity.getBlacklist();
    }

    public List<ResourceLocation> getLocalWhitelist() {
        if (blockEntity == null) return Collections.emptyList();
        // The copy lets the screen keep or change the returned list without touching the entity's
        // own whitelist.
        return new ArrayList<>(blockEntity.getLocalWhitelist());
    }

    public void setOutputDirection(Direction dir) {
        // Needs a resolved block entity, because the position is read from it rather than from pos
        // as the whitelist requests do.
        WebStripper.NetworkHandler.sendToServer(
                new SetOutputDirectionPacket(blockEntity.getBlockPos(), dir)
        );
    }

    public void requestAddToWhitelist(ResourceLocation id) {
        // Only a request is sent; this method changes nothing in the local block entity.
        WebStripper.NetworkHandler.sendToServer(
                new AddWhitelistEntryPacket(pos, id)
        );
    }

    public void requestRemoveFromWhitelist(ResourceLocation id) {
        WebStripper.NetworkHandler.sendToServer(
                new RemoveWhitelistEntryPacket(pos, id)
        );
    }
}
