// Stand-in for the host (see README).
package net.minecraft.client.resources;

public class PlayerSkin {
    public enum Model {
        SLIM, WIDE
    }
}
