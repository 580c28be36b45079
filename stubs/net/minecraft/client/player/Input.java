// Stand-in for the host (see README).
package net.minecraft.client.player;

public class Input {
    public float forwardImpulse;

    public boolean hasForwardImpulse() {
        return forwardImpulse > 1.0E-5F;
    }
}
