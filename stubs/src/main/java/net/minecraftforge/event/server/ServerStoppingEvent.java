// Stand-in for Forge's ServerStoppingEvent, for this mod's build and tests.
package net.minecraftforge.event.server;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.eventbus.api.Event;

public class ServerStoppingEvent extends Event {
    private final MinecraftServer server; // the stopping server; the mod reads nothing of it

    public ServerStoppingEvent(MinecraftServer server) {
        this.server = server;
    }
}
