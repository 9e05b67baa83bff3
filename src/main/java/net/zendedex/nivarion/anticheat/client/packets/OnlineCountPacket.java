/*
 * Exchanges a single int count under id 0; on receipt, a fresh packet built from the running
 * server is sent back.
 */
package net.zendedex.nivarion.anticheat.client.packets;

import io.netty.buffer.ByteBuf;
import io.netty.channel.Channel;

import net.zendedex.nivarion.anticheat.client.AntiCheatPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.server.ServerLifecycleHooks;

public class OnlineCountPacket extends AntiCheatPacket {

    private int onlineCount;

    public OnlineCountPacket(int onlineCount) {
        super(0); //player count
        this.onlineCount = onlineCount;
    }

    @Override
    public void encode(ByteBuf buf) {
        buf.writeInt(onlineCount);
    }

    @Override
    public void decode(ByteBuf buf) {
        this.onlineCount = buf.readInt();
    }

    @Override
    public void handle(Channel channel) {
        // The decoder calls handle right after decode, so each incoming id-0 packet gets one reply
        // on the same channel, carrying the value from m_6846_().m_11309_() rather than the
        // decoded one.
        MinecraftServer minecraftServer = ServerLifecycleHooks.getCurrentServer();
        channel.writeAndFlush(new OnlineCountPacket(minecraftServer.m_6846_().m_11309_()));
    }

}
