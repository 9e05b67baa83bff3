/*
 * Receives a client's list of mod hashes plus raw description lines, checks each hash against the
 * configured whitelist, and on any mismatch reports the player. Decoding reads two length-prefixed
 * string lists in order and yields null lists on a negative count, which the handler then skips.
 * When a hash is not whitelisted, the handler prints and forwards a report built from matching raw
 * lines, sends RespondModListPacket(false) back to the client, and finally acts on the sender's
 * f_8906_ with a warning text component.
 */
package net.zendedex.nivarion.network.packets.mod;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.zendedex.nivarion.ModConfig;
import net.zendedex.nivarion.anticheat.client.AntiCheatClient;
import net.zendedex.nivarion.anticheat.client.packets.CaughtModsPacket;
import net.zendedex.nivarion.anticheat.mods.ModCheck;
import net.zendedex.nivarion.network.PacketHandler;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class ModListPacket {

    private final List<String> hashList;
    private final List<String> raw;

    public ModListPacket(List<String> hashList, List<String> raw) {
        this.hashList = hashList;
        this.raw = raw;
    }

    /**
     * Writes the hash list and then the raw list, each as a count followed by its strings; decode
     * must mirror this order.
     */
    public static void encode(ModListPacket msg, ByteBuf buf) {
        FriendlyByteBuf friendlyByteBuf = new FriendlyByteBuf(buf);
        friendlyByteBuf.m_130130_(msg.hashList.size());
        for (int i = 0; i < msg.hashList.size(); i++) {
            friendlyByteBuf.m_130070_(msg.hashList.get(i));
        }
        friendlyByteBuf.m_130130_(msg.raw.size());
        for (int i = 0; i < msg.raw.size(); i++) {
            friendlyByteBuf.m_130070_(msg.raw.get(i));
        }
    }

    public static ModListPacket decode(FriendlyByteBuf buf) {
        int size = buf.m_130242_();
        // A negative count marks the packet unusable; both lists come back null so handle skips
        // it.
        if(size<0){
            return new ModListPacket(null, null);
        }
        // Capacity is capped by the remaining readable bytes so a large declared count does not
        // preallocate a large list.
        List<String> hashList = new ArrayList<>(Math.min(size, buf.readableBytes()));
        for (int i = 0; i < size; i++) {
            hashList.add(buf.m_130277_());
        }
        size = buf.m_130242_();
        if(size<0){
            return new ModListPacket(null, null);
        }
        List<String> raw = new ArrayList<>(Math.min(size, buf.readableBytes()));
        for (int i = 0; i < size; i++) {
            raw.add(buf.m_130277_());
        }
        return new ModListPacket(hashList, raw);
    }

    public static void handle(ModListPacket msg, Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        ctx.enqueueWork(() -> {
            ServerPlayer sender = ctx.getSender();
            // Null hashList comes from a negative count in decode; such packets and packets whose
            // sender fails these checks do nothing.
            if (sender != null && !sender.m_9232_() && msg.hashList != null) {
                // The sender's entry in ModCheck is removed before the comparison, so it is
                // removed even when every hash is whitelisted.
                ModCheck.remove(sender.m_20148_());
                List<String> unwanted = new ArrayList<>();
                List<? extends String> whitelistedMods = ModConfig.MD5_HASH_LIST.get();
                for (String mod : msg.hashList) {
                    // Matching ignores case, so hash "AB12" passes a whitelist entry "ab12"; with
                    // an empty whitelist every hash is unwanted.
                    if (whitelistedMods.stream().noneMatch(mod::equalsIgnoreCase)) {
                        unwanted.add(mod);
                    }
                }
                if (!unwanted.isEmpty()) {
                    // Capacity covers the header, the blank separator and all raw lines, plus one
                    // slot per unwanted hash as a guess for matching lines.
                    List<String> output = new ArrayList<>(unwanted.size() + 2 + msg.raw.size());
                    output.add("Unerwünschte Mods:");
                    for (String hash : unwanted){
                        // Each unwanted hash adds every raw line containing it, so a line matching
                        // two unwanted hashes appears twice. Example: hashes [a, b], whitelist
                        // [A], raw ["x b", "y a"] gives unwanted [b] and output header, "x b", "",
                        // "x b", "y a".
                        for (String line : msg.raw){
                            if(line.contains(hash)){
                                output.add(line);
                            }
                        }
                    }
                    // A blank line separates the matched lines from the full raw listing that
                    // follows.
                    output.add("");
                    output.addAll(msg.raw);
                    output.forEach(System.out::println);
                    AntiCheatClient.getInstance().sendPacket(new CaughtModsPacket(output, sender.m_7755_().getString(), sender.m_20148_()));

                    // Respond to the client
                    PacketHandler.sendToClient(new RespondModListPacket(false), sender);

                    sender.f_8906_.m_9942_(Component.m_237113_("Additional mods detected that are not whitelisted. Please remove them immediately."));
                }
            }
        });
        ctx.setPacketHandled(true);
    }
}
