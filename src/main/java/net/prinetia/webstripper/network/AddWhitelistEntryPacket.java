/*
 * Carries a block position and an id to add to the whitelist of the stripper at that position. The
 * codec writes the position first and the id second, and the handler defers its work to the main
 * game thread. There it checks that the chunk is loaded and that the context's player can reach
 * the block, then calls addToLocalWhitelist on the stripper block entity.
 */
package net.prinetia.webstripper.network;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.prinetia.webstripper.content.WebStripperBlockEntity;

public record AddWhitelistEntryPacket(BlockPos pos, ResourceLocation id) implements CustomPacketPayload {
    /**
     * Channel id webstripper:add_whitelist identifies this payload on the network.
     */
    public static final CustomPacketPayload.Type<AddWhitelistEntryPacket> TYPE =
            new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("webstripper", "add_whitelist"));

    /**
     * Writes the position first and the id second, then rebuilds the record through its
     * constructor in that same order.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, AddWhitelistEntryPacket> STREAM_CODEC =
            StreamCodec.composite(
                    BlockPos.STREAM_CODEC, AddWhitelistEntryPacket::pos,
                    ResourceLocation.STREAM_CODEC, AddWhitelistEntryPacket::id,
                    AddWhitelistEntryPacket::new
            );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(final AddWhitelistEntryPacket data, final IPayloadContext context) {
        // The world is changed only inside enqueueWork, so the block entity is touched on the main
        // thread and not on the network thread.
        context.enqueueWork(() -> {
            Player player = context.player();
            Level level = player.level();

            // Packets for unloaded positions or blocks beyond 4 blocks of the player's reach are
            // dropped before any block entity lookup.
            if (!level.isLoaded(data.pos()) || !player.canInteractWithBlock(data.pos(), 4.0)) {
                return;
            }

            BlockEntity be = level.getBlockEntity(data.pos());
            // If another block entity or none sits at the position, the packet is ignored without
            // any reply.
            if (be instanceof WebStripperBlockEntity stripper) {
                stripper.addToLocalWhitelist(data.id());
            }
        });
    }
}
