/*
 * Carries the server's verdict on the client's mod list back to the client. A false verdict makes
 * the client gather every loaded mod's id and display name and trigger its anti-cheat with a fixed
 * warning, code 1 and a title; a true verdict does nothing. ModListPacket sends this with false
 * when it finds a mod that is not whitelisted.
 */
package net.zendedex.nivarion.network.packets.mod;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.zendedex.nivarion.Nivarion;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.network.NetworkEvent;

public class RespondModListPacket {

    private final boolean allow;

    public RespondModListPacket(boolean allow) {
        this.allow = allow;
    }

    /**
     * A single boolean is the whole payload; decode reads it back with readBoolean.
     */
    public static void encode(RespondModListPacket msg, ByteBuf buf) {
        FriendlyByteBuf friendlyByteBuf = new FriendlyByteBuf(buf);
        friendlyByteBuf.writeBoolean(msg.allow);
    }

    public static RespondModListPacket decode(FriendlyByteBuf buf) {
        return new RespondModListPacket(buf.readBoolean());
    }

    public static void handle(RespondModListPacket msg, Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        ctx.enqueueWork(() -> {
            if (!msg.allow) {
                // Holds two entries per loaded mod, its id followed by its display name, in
                // ModList order.
                List<String> list = new ArrayList<>();
                ModList.get().getMods().forEach(mod -> {
                    list.add(mod.getModId());
                    list.add(mod.getDisplayName());
                });
                Nivarion.triggerAntiCheat(List.of("Additional mods detected that are not whitelisted.", "Please remove them immediately."),1, "Unerwünschte Mods", list);
            }
        });
        ctx.setPacketHandled(true);
    }

}
