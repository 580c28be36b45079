// Stand-in for the host (see README).
package net.minecraft.server.network;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public class ServerGamePacketListenerImpl {
    public void send(CustomPacketPayload payload) {
    }
}
