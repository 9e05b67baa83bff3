/*
 * Carries a player's name, UUID and resource pack names under id 3. Encode and decode share one
 * layout: a length-prefixed UTF-8 name, two longs for the UUID, an entry count, then each entry as
 * a length-prefixed UTF-8 string.
 */
package net.zendedex.nivarion.anticheat.client.packets;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufUtil;
import io.netty.channel.Channel;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.zendedex.nivarion.anticheat.client.AntiCheatPacket;

public class CaughtXRayPacket extends AntiCheatPacket {

    private String name;
    private UUID uuid;
    private List<String> resourcePackNames;

    public CaughtXRayPacket(List<String> resourcePackNames, String name, UUID uuid) {
        super(3); //xray detected
        this.resourcePackNames = resourcePackNames;
        this.name = name;
        this.uuid = uuid;
    }

    @Override
    public void encode(ByteBuf buf) {
        // Each text is prefixed with its UTF-8 byte count, so non-ASCII names decode whole.
        buf.writeInt(ByteBufUtil.utf8Bytes(this.name));
        buf.writeCharSequence(this.name, StandardCharsets.UTF_8);
        buf.writeLong(this.uuid.getMostSignificantBits());
        buf.writeLong(this.uuid.getLeastSignificantBits());

        buf.writeInt(this.resourcePackNames.size());
        for (String entry : this.resourcePackNames) {
            buf.writeInt(ByteBufUtil.utf8Bytes(entry));
            buf.writeCharSequence(entry, StandardCharsets.UTF_8);
        }
    }

    @Override
    public void decode(ByteBuf buf) {
        this.name = buf.readCharSequence(buf.readInt(), StandardCharsets.UTF_8).toString();
        // Java evaluates arguments left to right, so the first long read becomes the most
        // significant half, which matches the write order in encode.
        this.uuid = new UUID(buf.readLong(), buf.readLong());

        int count = buf.readInt();
        if (count < 0) {
            // The decoder catches this as a general exception and closes the channel.
            throw new IllegalArgumentException("Negative entry count: " + count);
        }

        // Capacity is capped by how many 4-byte prefixes could still fit, so a large count on a
        // short buffer allocates little; for example, a count of 1000 with 40 bytes left gives a
        // capacity of 10.
        List<String> list = new ArrayList<>(Math.min(count, buf.readableBytes() / Integer.BYTES));
        for (int i = 0; i < count; i++) {
            list.add(buf.readCharSequence(buf.readInt(), StandardCharsets.UTF_8).toString());
        }
        this.resourcePackNames = list;
    }

    @Override
    public void handle(Channel channel) {

    }
}
