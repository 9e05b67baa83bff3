/*
 * Frames each outgoing packet as a 4-byte id, a 4-byte body length, then the body; the body is
 * first written to a scratch buffer so that its length is known before it is copied out.
 */
package net.zendedex.nivarion.anticheat.client.codec;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToByteEncoder;

import net.zendedex.nivarion.anticheat.client.AntiCheatPacket;

public class AntiCheatEncoder extends MessageToByteEncoder<AntiCheatPacket> {

    @Override
    protected void encode(ChannelHandlerContext ctx, AntiCheatPacket packet, ByteBuf out) throws Exception {
        out.writeInt(packet.getPacketId());
        ByteBuf buf = ctx.alloc().buffer();
        try {
            packet.encode(buf);
            out.writeInt(buf.readableBytes());
            out.writeBytes(buf);
        } finally {
            // The scratch buffer is released even when the packet's encode throws.
            buf.release();
        }
    }

}
