// Stand-in for the host (see README).
package net.neoforged.neoforge.network.handling;

import net.minecraft.world.entity.player.Player;

public record IPayloadContext(Player player) {
    public void enqueueWork(Runnable work) {
        work.run();
    }
}
