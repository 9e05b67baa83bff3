package net.zendedex.nivarion.network.packets.crates;

import io.netty.buffer.ByteBuf;

import java.util.function.Supplier;

import net.zendedex.nivarion.network.CrateAnimationHolder;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * Sent by the client when the crate reel has stopped; the server then hands over the reward it
 * kept for the sender.
 */
public class FinishCrateAnimationPacket {
    /**
     * The packet carries no fields, so nothing is written and decode reads nothing.
     */
    public static void encode(FinishCrateAnimationPacket msg, ByteBuf buf) {
    }

    public static FinishCrateAnimationPacket decode(FriendlyByteBuf buf) {
        return new FinishCrateAnimationPacket();
    }

    public static void handle(FinishCrateAnimationPacket msg, Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        // The work runs on the main thread, not the network thread, so tryDrop may touch the
        // player and the world.
        ctx.enqueueWork(() -> {
            ServerPlayer sender = ctx.getSender();
            // The sender is null when the packet is received on the client, so the drop happens
            // only on the server.
            if (sender != null) {
                CrateAnimationHolder.tryDrop(sender);
            }
        });
        // The packet is marked handled at once, before the queued work has run.
        ctx.setPacketHandled(true);
    }
}
