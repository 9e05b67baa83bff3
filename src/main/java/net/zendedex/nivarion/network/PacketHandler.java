package net.zendedex.nivarion.network;

import net.zendedex.nivarion.network.packets.crates.FinishCrateAnimationPacket;
import net.zendedex.nivarion.network.packets.crates.OpenCrateRequestPacket;
import net.zendedex.nivarion.network.packets.crates.StartCrateAnimationPacket;
import net.zendedex.nivarion.network.packets.mod.IGotCaughtPacket;
import net.zendedex.nivarion.network.packets.mod.ModListPacket;
import net.zendedex.nivarion.network.packets.mod.RespondModListPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * The mod's one channel between client and server. Both sides must run register before any
 * packet is sent.
 */
public class PacketHandler {

    /**
     * Client and server each accept only this exact string from the other side. Change it whenever
     * a packet layout or the registration order changes, so mismatched builds are refused at
     * connection.
     */
    private static final String PROTOCOL_VERSION = "1";
    public static final SimpleChannel INSTANCE = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("nivarion", "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );

    /**
     * New packets belong at the end. Inserting or reordering shifts the id of every later packet
     * and breaks talking to builds that still use the old order.
     */
    public static void register() {
        // The index is the packet's id on the wire, so the order must be the same on both sides.
        int id = 0;
        INSTANCE.registerMessage(id++, IGotCaughtPacket.class, IGotCaughtPacket::encode, IGotCaughtPacket::decode, IGotCaughtPacket::handle);
        INSTANCE.registerMessage(id++, ModListPacket.class, ModListPacket::encode, ModListPacket::decode, ModListPacket::handle);
        INSTANCE.registerMessage(id++, RespondModListPacket.class, RespondModListPacket::encode, RespondModListPacket::decode, RespondModListPacket::handle);
        INSTANCE.registerMessage(id++, OpenCrateRequestPacket.class, OpenCrateRequestPacket::encode, OpenCrateRequestPacket::decode, OpenCrateRequestPacket::handle);
        INSTANCE.registerMessage(id++, StartCrateAnimationPacket.class, StartCrateAnimationPacket::encode, StartCrateAnimationPacket::decode, StartCrateAnimationPacket::handle);
        INSTANCE.registerMessage(id++, FinishCrateAnimationPacket.class, FinishCrateAnimationPacket::encode, FinishCrateAnimationPacket::decode, FinishCrateAnimationPacket::handle);
    }

    /**
     * Only meaningful on the client side.
     */
    public static <MSG> void sendToServer(MSG msg) {
        INSTANCE.sendToServer(msg);
    }

    /**
     * Goes to this one player only.
     */
    public static <MSG> void sendToClient(MSG msg, ServerPlayer player) {
        INSTANCE.send(PacketDistributor.PLAYER.with(() -> player), msg);
    }
}
