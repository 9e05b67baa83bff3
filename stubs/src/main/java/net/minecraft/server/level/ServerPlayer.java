// Stand-in for Minecraft's ServerPlayer, for this mod's build and tests.
package net.minecraft.server.level;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.mojang.authlib.GameProfile;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;
import standin.ClientConnection;

public class ServerPlayer extends Player {
    public final ServerGamePacketListenerImpl f_8906_;
    public final ClientConnection client; // null for a remote player
    public final List<Object> received = new CopyOnWriteArrayList<>(); // packets sent to a remote player
    public final boolean op;
    private final MinecraftServer server;
    private volatile boolean disconnected;

    public ServerPlayer(MinecraftServer server, GameProfile profile, boolean op, ClientConnection client) {
        super(server.level, profile);
        this.server = server;
        this.op = op;
        this.client = client;
        this.f_8906_ = new ServerGamePacketListenerImpl(server, this);
    }

    public boolean m_9232_() {
        return disconnected;
    }

    public void disconnect() {
        disconnected = true;
    }

    public CommandSourceStack createCommandSourceStack() {
        // Level 4 or 0 from the op flag; Minecraft reads it from the server's op list.
        return new CommandSourceStack(server, this, op ? 4 : 0, false);
    }

    @Override
    public void m_213846_(Component message) {
        super.m_213846_(message);
        System.out.println("[to " + m_7755_().getString() + "] " + message.getString());
        if (client != null) {
            client.systemMessage(message);
        }
    }
}
