// Stand-in for the host (see README).
package net.minecraft.client.player;

import java.util.UUID;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class LocalPlayer extends Player {
    public final Input input = new Input();

    public LocalPlayer(Level level, UUID uuid) {
        super(level, uuid);
    }
}
