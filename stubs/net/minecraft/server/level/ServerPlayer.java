// Stand-in for the host (see README).
package net.minecraft.server.level;

import io.netty.buffer.Unpooled;
import java.util.UUID;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;

public class ServerPlayer extends Player {
    public final ServerGamePacketListenerImpl connection = new ServerGamePacketListenerImpl();
    public AbstractContainerMenu containerMenu;
    private int containerCounter;

    public ServerPlayer(Level level, UUID uuid) {
        super(level, uuid);
    }

    public void openMenu(MenuProvider provider, BlockPos pos) {
        // The id counts up without wrapping; the game cycles ids 1 to 100.
        containerMenu = provider.createMenu(++containerCounter, getInventory(), this);
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf(Unpooled.buffer(), level().registryAccess());
        buffer.writeBlockPos(pos);
        Minecraft minecraft = Minecraft.getInstance();
        // Opens the client screen directly rather than by packet.
        minecraft.setScreen(MenuScreens.create(containerMenu.getType(), containerMenu.containerId, minecraft.player.getInventory(), buffer, provider.getDisplayName()));
    }
}
