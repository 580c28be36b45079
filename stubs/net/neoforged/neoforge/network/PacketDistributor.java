// Stand-in for the host (see README).
package net.neoforged.neoforge.network;

import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class PacketDistributor {
    /**
     * Unlike NeoForge, which sends over the network, runs each payload's registered handler at
     * once, in-thread, after encoding and decoding it.
     */
    public static void sendToServer(CustomPacketPayload payload, CustomPacketPayload... payloads) {
        receiveOnServer(payload);
        for (CustomPacketPayload other : payloads) receiveOnServer(other);
    }

    @SuppressWarnings("unchecked")
    private static <T extends CustomPacketPayload> void receiveOnServer(T payload) {
        PayloadRegistrar.Registration<T> registration = (PayloadRegistrar.Registration<T>) PayloadRegistrar.PLAY_TO_SERVER.get(payload.type().id());
        if (registration == null) throw new IllegalStateException("Unregistered payload: " + payload.type().id());
        ServerPlayer player = Minecraft.getInstance().connectionPlayer;
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf(Unpooled.buffer(), player.level().registryAccess());
        registration.codec().encode(buffer, payload);
        registration.handler().handle(registration.codec().decode(buffer), new IPayloadContext(player));
    }
}
