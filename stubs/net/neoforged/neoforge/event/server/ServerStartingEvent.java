// Stand-in for the host (see README).
package net.neoforged.neoforge.event.server;

import net.neoforged.bus.api.Event;

/**
 * Carries no server, unlike NeoForge, where getServer() gives it.
 */
public class ServerStartingEvent extends Event {
}
