// Stand-in for the host (see README).
package net.neoforged.fml.event.lifecycle;

import net.neoforged.bus.api.Event;

public class FMLCommonSetupEvent extends Event {
    public void enqueueWork(Runnable work) {
        // Runs at once on the calling thread; NeoForge queues it for the main thread.
        work.run();
    }
}
