/*
 * Carries a player's name, UUID and mod list under id 4. The name is a length-prefixed UTF-8
 * string and the UUID is two longs. The mods go out as one UTF-8 block in which each entry is
 * followed by a newline.
 */
package net.zendedex.nivarion.anticheat.client.packets;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufUtil;
import io.netty.channel.Channel;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;

import net.zendedex.nivarion.anticheat.client.AntiCheatPacket;

public class CaughtModsPacket extends AntiCheatPacket {

    private String name;
    private UUID uuid;
    private List<String> mods;

    public CaughtModsPacket(List<String> mods, String name, UUID uuid) {
        super(4); //cheat mods caught
        this.mods = mods;
        this.name = name;
        this.uuid = uuid;
    }

    @Override
    public void encode(ByteBuf buf) {
        // The prefix is the UTF-8 byte count, which decode reads. For example, "é" is written
        // with a prefix of 2.
        buf.writeInt(ByteBufUtil.utf8Bytes(this.name));
        buf.writeCharSequence(this.name, StandardCharsets.UTF_8);
        buf.writeLong(this.uuid.getMostSignificantBits());
        buf.writeLong(this.uuid.getLeastSignificantBits());

        // Every entry, the last one included, ends with a newline, so ["a","b"] becomes "a\nb\n"
        // with a block prefix of 4.
        StringBuilder stringBuilder = new StringBuilder();
        for (String string : mods) {
            stringBuilder.append(string).append("\n");
        }
        byte[] bytes = stringBuilder.toString().getBytes(StandardCharsets.UTF_8);
        // This prefix counts the bytes of the whole joined block, not the entries; an empty list
        // writes 0 and no bytes.
        buf.writeInt(bytes.length);
        buf.writeBytes(bytes);
    }

    @Override
    public void decode(ByteBuf buf) {

    }

    @Override
    public void handle(Channel channel) {

    }

}
