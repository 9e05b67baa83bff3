/*
 * Base type for every message on the wire: each subclass fixes its numeric id, writes and reads
 * its own body, and reacts once it has been received.
 */
package net.zendedex.nivarion.anticheat.client;

import io.netty.buffer.ByteBuf;
import io.netty.channel.Channel;

public abstract class AntiCheatPacket {

    private final int packetId;

    public AntiCheatPacket(int packetId) {
        this.packetId = packetId;
    }

    public abstract void encode(ByteBuf buf);

    public abstract void decode(ByteBuf buf);

    public abstract void handle(Channel channel);

    public int getPacketId() {
        return packetId;
    }

}
