package net.zendedex.nivarion.anticheat;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import io.netty.buffer.ByteBufUtil;
import io.netty.buffer.Unpooled;
import io.netty.channel.embedded.EmbeddedChannel;

import net.zendedex.nivarion.anticheat.client.AntiCheatPacket;
import net.zendedex.nivarion.anticheat.client.codec.AntiCheatDecoder;
import net.zendedex.nivarion.anticheat.client.codec.AntiCheatEncoder;
import net.zendedex.nivarion.anticheat.client.packets.OnlinePlayerMessagePacket;

import org.junit.jupiter.api.Test;

class AntiCheatDecoderTest {
    /**
     * The decoder handles inbound and the encoder outbound on one channel, so frame() produces
     * wire bytes that can be fed back in.
     */
    private final EmbeddedChannel channel = new EmbeddedChannel(new AntiCheatDecoder(), new AntiCheatEncoder());

    private byte[] frame(AntiCheatPacket packet) {
        channel.writeOutbound(packet);
        return ByteBufUtil.getBytes(channel.readOutbound());
    }

    @Test
    void splitFrameWaitsForItsRestAfterAnUnknownIdIsSkipped() {
        byte[] frame = frame(new OnlinePlayerMessagePacket(OnlinePlayerMessagePacket.MessageType.PRIVATE, "Jörg", "Alex", "Grüße"));

        // A whole frame with id 9, length 3 and a 3-byte body is dropped. The same write then
        // carries the first 6 bytes of the real frame, which cut into its 8-byte id and length
        // header.
        channel.writeInbound(Unpooled.buffer().writeInt(9).writeInt(3).writeMedium(-1), Unpooled.wrappedBuffer(frame, 0, 6));
        assertNull(channel.readInbound());
        // The header is now complete but the body is not, so nothing is emitted yet.
        channel.writeInbound(Unpooled.wrappedBuffer(frame, 6, 10));
        assertNull(channel.readInbound());
        channel.writeInbound(Unpooled.wrappedBuffer(frame, 16, frame.length - 16));

        assertArrayEquals(frame, frame(channel.readInbound()));
    }

    @Test
    void negativeLengthClosesTheChannel() {
        // A length of -1 closes the channel instead of waiting for more bytes.
        channel.writeInbound(Unpooled.buffer().writeInt(1).writeInt(-1).writeLong(0));
        assertFalse(channel.isOpen());
    }
}
