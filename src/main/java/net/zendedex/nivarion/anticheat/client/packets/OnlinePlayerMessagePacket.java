/*
 * Carries a chat message under id 2: the type as its enum ordinal, the sender name, the recipient
 * name only for private messages, then the text, with each string as a length-prefixed UTF-8 run.
 */
package net.zendedex.nivarion.anticheat.client.packets;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufUtil;
import io.netty.channel.Channel;

import java.nio.charset.StandardCharsets;

import net.zendedex.nivarion.anticheat.client.AntiCheatPacket;

public class OnlinePlayerMessagePacket extends AntiCheatPacket {

    private MessageType messageType;
    private String playerName, toPlayer, message;

    /**
     * Ordinals go on the wire, with PRIVATE as 0 and PUBLIC as 1, so reordering or inserting
     * constants changes how peers read the type.
     */
    public enum MessageType {
        PRIVATE,
        PUBLIC
    }

    public OnlinePlayerMessagePacket(MessageType messageType, String playerName, String toPlayer, String message) {
        super(2); // message
        this.messageType = messageType;
        this.playerName = playerName;
        this.toPlayer = toPlayer;
        this.message = message;
    }

    @Override
    public void encode(ByteBuf buf) {
        buf.writeInt(messageType.ordinal());
        buf.writeInt(ByteBufUtil.utf8Bytes(playerName));
        buf.writeCharSequence(playerName, StandardCharsets.UTF_8);
        // A public message writes no recipient field at all, so decode must branch on the same
        // type to stay aligned.
        if (messageType == MessageType.PRIVATE) {
            buf.writeInt(ByteBufUtil.utf8Bytes(toPlayer));
            buf.writeCharSequence(toPlayer, StandardCharsets.UTF_8);
        }
        buf.writeInt(ByteBufUtil.utf8Bytes(message));
        buf.writeCharSequence(message, StandardCharsets.UTF_8);
    }

    @Override
    public void decode(ByteBuf buf) {
        // An ordinal outside 0..1 throws ArrayIndexOutOfBoundsException, an
        // IndexOutOfBoundsException, which the decoder treats as incomplete data and rewinds.
        this.messageType = MessageType.values()[buf.readInt()];
        this.playerName = buf.readCharSequence(buf.readInt(), StandardCharsets.UTF_8).toString();
        if (messageType == MessageType.PRIVATE) {
            this.toPlayer = buf.readCharSequence(buf.readInt(), StandardCharsets.UTF_8).toString();
        } else {
            this.toPlayer = null;
        }
        this.message = buf.readCharSequence(buf.readInt(), StandardCharsets.UTF_8).toString();
    }

    @Override
    public void handle(Channel channel) {

    }

}
