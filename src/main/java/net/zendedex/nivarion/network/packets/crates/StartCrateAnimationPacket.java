/*
 * Carries a server-chosen crate reward and the list of possible rewards to the client, where it
 * opens a CrateOpeningScreen built from both. The server sends it in reply to
 * OpenCrateRequestPacket, and encode and decode must keep the same field order: the awarded item,
 * then a count, then that many items.
 */
package net.zendedex.nivarion.network.packets.crates;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.zendedex.nivarion.crates.CrateItem;
import net.zendedex.nivarion.crates.CrateOpeningScreen;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class StartCrateAnimationPacket {
    private final CrateItem awardedItem;
    private final List<CrateItem> possibleRewards;

    public StartCrateAnimationPacket(CrateItem awardedItem, List<CrateItem> possibleRewards) {
        this.awardedItem = awardedItem;
        this.possibleRewards = possibleRewards;
    }

    /**
     * Write order is the awarded item, an int count, then each reward; decode reads them back in
     * exactly this order.
     */
    public static void encode(StartCrateAnimationPacket msg, FriendlyByteBuf buf) {
        msg.awardedItem.serialize(buf);
        buf.writeInt(msg.possibleRewards.size());
        msg.possibleRewards.forEach(crateItem -> crateItem.serialize(buf));
    }

    public static StartCrateAnimationPacket decode(FriendlyByteBuf buf) {
        CrateItem reward = CrateItem.deserialize(buf);
        int size = buf.readInt();
        // A negative count read from the buffer makes this ArrayList constructor throw
        // IllegalArgumentException.
        List<CrateItem> possibleRewards = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            possibleRewards.add(CrateItem.deserialize(buf));
        }
        return new StartCrateAnimationPacket(reward, possibleRewards);
    }

    public static void handle(StartCrateAnimationPacket msg, Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
            ctx.enqueueWork(() -> {
                // The screen is opened from enqueued work so it runs on the client's main thread
                // rather than the network thread.
                Minecraft mc = Minecraft.m_91087_();
                // The screen opens only while mc.f_91074_ is set; otherwise the packet is ignored.
                if (mc.f_91074_ != null) {
                    mc.m_91152_(new CrateOpeningScreen(msg.awardedItem, msg.possibleRewards));
                }
            });
            ctx.setPacketHandled(true);
    }
}
