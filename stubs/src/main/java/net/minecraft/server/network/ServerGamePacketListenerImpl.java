// Stand-in for Minecraft's ServerGamePacketListenerImpl, for this mod's build and tests.
package net.minecraft.server.network;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class ServerGamePacketListenerImpl {
    private final MinecraftServer server;
    private final ServerPlayer player;

    public ServerGamePacketListenerImpl(MinecraftServer server, ServerPlayer player) {
        this.server = server;
        this.player = player;
    }

    // disconnect: callable from any thread, the kick itself runs on the server thread.
    public void m_9942_(Component reason) {
        server.execute(() -> {
            if (player.m_9232_()) {
                return;
            }
            server.m_6846_().remove(player);
            System.out.println("[server] " + player.m_7755_().getString() + " was kicked: " + reason.getString());
            if (player.client != null) {
                player.client.disconnected(reason);
            }
        });
    }
}
