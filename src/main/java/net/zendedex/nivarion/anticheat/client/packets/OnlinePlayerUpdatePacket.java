/*
 * Reports a player joining or quitting under id 1, as the type ordinal, the UUID as two longs, and
 * the name as a length-prefixed UTF-8 string.
 */
package net.zendedex.nivarion.anticheat.client.packets;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufUtil;
import io.netty.channel.Channel;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.zendedex.nivarion.anticheat.client.AntiCheatPacket;
import net.minecraft.world.entity.player.Player;

public class OnlinePlayerUpdatePacket extends AntiCheatPacket {

    private ConnectionType connectionType;
    private String playerName;
    private UUID playerUUID;

    /**
     * JOIN is ordinal 0 and QUIT is 1 on the wire, so the constant order must stay fixed.
     */
    public enum ConnectionType {
        JOIN,
        QUIT
    }

    public OnlinePlayerUpdatePacket(ConnectionType connectionType, Player player) {
        super(1); // player status update
        this.connectionType = connectionType;
        // A null player, as the decoder passes, leaves the name and UUID null until decode fills
        // them; encode needs both to be set.
        if (player != null) {
            this.playerName = player.m_7755_().getString();
            this.playerUUID = player.m_20148_();
        }
    }

    @Override
    public void encode(ByteBuf buf) {
        buf.writeInt(connectionType.ordinal());
        // Here the UUID comes before the name, unlike in the other packets, and decode reads in
        // the same order.
        buf.writeLong(playerUUID.getMostSignificantBits());
        buf.writeLong(playerUUID.getLeastSignificantBits());
        buf.writeInt(ByteBufUtil.utf8Bytes(playerName));
        buf.writeCharSequence(playerName, StandardCharsets.UTF_8);
    }

    @Override
    public void decode(ByteBuf buf) {
        this.connectionType = ConnectionType.values()[buf.readInt()];
        this.playerUUID = new UUID(buf.readLong(), buf.readLong());
        playerName = buf.readCharSequence(buf.readInt(), StandardCharsets.UTF_8).toString();
    }

    @Override
    public void handle(Channel channel) {

    }

}
