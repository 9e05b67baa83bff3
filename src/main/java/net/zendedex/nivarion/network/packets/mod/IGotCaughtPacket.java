/*
 * Reports from a client that its anti-cheat check fired, and on the server forwards the report to
 * the anti-cheat client. Encoding writes the message, the reason code, a name and a UUID, and for
 * reason 0 a list of strings; decoding reads them back in the same order. Only reason 0 is acted
 * on by the handler, which builds a CaughtXRayPacket from the string list.
 */
package net.zendedex.nivarion.network.packets.mod;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Supplier;

import net.zendedex.nivarion.anticheat.client.AntiCheatClient;
import net.zendedex.nivarion.anticheat.client.packets.CaughtXRayPacket;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class IGotCaughtPacket {
    private final String message;
    private final int reason; // 0 = X-ray, sent with a list of strings as additional data
    private final String name;
    private final UUID uuid;
    /**
     * Holds a List<String> when reason is 0 and stays null after decode for any other reason.
     */
    private Object additionalData; // For additional information if needed

    public IGotCaughtPacket(String message, int reason, Object additionalData, String name, UUID uuid) {
        this.message = message;
        this.reason = reason;
        this.name = name;
        this.uuid = uuid;
        this.additionalData = additionalData;
    }

    public static void encode(IGotCaughtPacket msg, ByteBuf buf) {
        FriendlyByteBuf friendlyByteBuf = new FriendlyByteBuf(buf);
        friendlyByteBuf.m_130070_(msg.message);
        friendlyByteBuf.m_130130_(msg.reason);
        friendlyByteBuf.m_130070_(msg.name);
        friendlyByteBuf.m_130077_(msg.uuid);
        // For reason 0 the data must be a List<String>; any other object makes this cast throw
        // ClassCastException, and a null list throws NullPointerException on size.
        if (msg.reason == 0) {
            List<String> list = (List<String>) msg.additionalData;
            friendlyByteBuf.m_130130_(list.size());
            for (String s : list) {
                friendlyByteBuf.m_130070_(s);
            }
        }
    }

    public static IGotCaughtPacket decode(FriendlyByteBuf buf) {
        String message = buf.m_130277_();
        int reason = buf.m_130242_();
        String name = buf.m_130277_();
        UUID uuid = buf.m_130259_();
        Object data = null;
        if(reason == 0){
            int len = buf.m_130242_();
            // The initial capacity is capped by the bytes left in the buffer, so a large declared
            // count does not preallocate a large list; the loop still tries to read the full
            // count.
            List<String> list = new ArrayList<>(Math.min(len, buf.readableBytes()));
            for (int i = 0; i < len; i++) {
                list.add(buf.m_130277_());
            }
            data = list;
        }
        return new IGotCaughtPacket(message, reason, data, name, uuid);
    }

    public static void handle(IGotCaughtPacket msg, Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        ctx.enqueueWork(() -> {
            ServerPlayer sender = ctx.getSender();
            if (sender != null) {
                // The forwarded report takes its name and UUID from the connected sender, not from
                // the name and uuid fields in the packet.
                if(msg.reason == 0){
                    AntiCheatClient.getInstance().sendPacket(new CaughtXRayPacket((List<String>) msg.additionalData, sender.m_7755_().getString(), sender.m_20148_()));
                }
            }
        });
        ctx.setPacketHandled(true);
    }
}
