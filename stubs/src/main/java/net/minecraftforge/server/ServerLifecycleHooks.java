// Stand-in for Forge's ServerLifecycleHooks, for this mod's build and tests.
package net.minecraftforge.server;

import net.minecraft.server.MinecraftServer;

public class ServerLifecycleHooks {
    private static volatile MinecraftServer currentServer;

    public static MinecraftServer getCurrentServer() {
        return currentServer;
    }

    // Host: the server sets itself on start and null on stop.
    public static void setCurrentServer(MinecraftServer server) {
        currentServer = server;
    }
}
