package net.zendedex.nivarion.anticheat.client.codec;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.ByteToMessageDecoder;

import java.util.List;

import net.zendedex.nivarion.anticheat.client.AntiCheatPacket;
import net.zendedex.nivarion.anticheat.client.packets.CaughtModsPacket;
import net.zendedex.nivarion.anticheat.client.packets.CaughtXRayPacket;
import net.zendedex.nivarion.anticheat.client.packets.OnlineCountPacket;
import net.zendedex.nivarion.anticheat.client.packets.OnlinePlayerMessagePacket;
import net.zendedex.nivarion.anticheat.client.packets.OnlinePlayerUpdatePacket;

/**
 * Splits the stream into frames of the form [int id][int length][body] and builds packets from the
 * id.
 */
public class AntiCheatDecoder extends ByteToMessageDecoder {

    @Override
    protected void decode(ChannelHandlerContext ctx, ByteBuf in, List<Object> out) {
        // Ensure there is enough data to read the packet ID and length (4 + 4 bytes)
        if (in.readableBytes() < 8) {
            return;
        }

        // The mark lets a partial frame be rewound so the header is read again once more bytes
        // arrive.
        in.markReaderIndex();
        
        try {
            int packetId = in.readInt();
            int length = in.readInt();

            if (length < 0) {
                System.err.println("Invalid packet length " + length + ". Closing channel.");
                ctx.close();
                return;
            }

            // Ensure there is enough data to satisfy the declared length
            if (in.readableBytes() < length) {
                in.resetReaderIndex();
                return;
            }

            // Instantiate the correct packet class via factory/switch
            AntiCheatPacket packet = switch (packetId) {
                // Placeholder arguments are only there to build an instance; decode overwrites the
                // fields.
                case 0 -> new OnlineCountPacket(-1);
                case 1 -> new OnlinePlayerUpdatePacket(null, null);
                case 2 -> new OnlinePlayerMessagePacket(null, null, null, null);
                case 3 -> new CaughtXRayPacket(null, null, null);
                case 4 -> new CaughtModsPacket(null, null, null);
                default -> null;
            };

            if (packet != null) {
                // The decode method reads the packet's fields from the buffer
                packet.decode(in); 
                // Handling runs on the event loop before the packet is passed down the pipeline,
                // so a handler that blocks stalls all reads.
                packet.handle(ctx.channel());
                out.add(packet);
            } else {
                // Packet ID not recognized. We must manually skip the content length 
                // so the decoder can move to the next packet boundary.
                in.skipBytes(length);
                System.err.println("Unknown packet ID encountered: 0x" + Integer.toHexString(packetId) + ". Skipping " + length + " bytes.");
            }

        } catch (IndexOutOfBoundsException ignored) {
            // This can happen if the data length was correct, but an internal field read went past the end. Reset and wait for more data.
            in.resetReaderIndex();
        } catch (Exception ex) {
            ex.printStackTrace();
            System.err.println("Critical decoding error. Closing channel.");
            ctx.close();
        }
    }
}
