/*
 * Carries a block position and an id to remove from the whitelist of the stripper at that
 * position. It is encoded and checked the same way as the add packet, and only the final call
 * differs: removeFromLocalWhitelist. The handler does its work on the main thread and gives up on
 * unloaded chunks or blocks the player cannot reach.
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

public record RemoveWhitelistEntryPacket(BlockPos pos, ResourceLocation id) implements CustomPacketPayload {
    /**
     * Channel id webstripper:remove_whitelist keeps this payload apart from the add packet.
     */
    public static final CustomPacketPayload.Type<RemoveWhitelistEntryPacket> TYPE =
            new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("webstripper", "remove_whitelist"));

    /**
     * Field order on the wire is position, then id, matching the record's constructor parameters.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, RemoveWhitelistEntryPacket> STREAM_CODEC =
            StreamCodec.composite(
                    BlockPos.STREAM_CODEC, RemoveWhitelistEntryPacket::pos,
                    ResourceLocation.STREAM_CODEC, RemoveWhitelistEntryPacket::id,
                    RemoveWhitelistEntryPacket::new
            );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(final RemoveWhitelistEntryPacket msg, final IPayloadContext ctx) {
        // Everything that reads or changes the world runs on the main thread through enqueueWork.
        ctx.enqueueWork(() -> {
            Player player = ctx.player();
            Level level = player.level();

            // The chunk must be loaded and the block within 4 blocks of the player's reach, or the
            // request is dropped.
            if (!level.isLoaded(msg.pos()) || !player.canInteractWithBlock(msg.pos(), 4.0)) {
                return;
            }

            BlockEntity blockEntity = level.getBlockEntity(msg.pos());
            // Removal runs only when a stripper block entity is at the position; otherwise nothing
            // happens.
            if (blockEntity instanceof WebStripperBlockEntity stripper) {
                stripper.removeFromLocalWhitelist(msg.id());
            }
        });
    }
}
