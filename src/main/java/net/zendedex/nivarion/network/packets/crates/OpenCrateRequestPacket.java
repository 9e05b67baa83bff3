/*
 * Handles a client's empty request to open a crate: on the server's main thread it draws one
 * reward from a fixed reward table, caches that reward for the sending player, and sends back a
 * StartCrateAnimationPacket. That reply carries both the chosen item and the whole table, so the
 * client can animate through every possible reward and stop on the one the server picked. The
 * table is built once when the class is loaded and is shared by all requests.
 */
package net.zendedex.nivarion.network.packets.crates;

import io.netty.buffer.ByteBuf;

import java.util.function.Supplier;

import net.zendedex.nivarion.crates.CrateItem;
import net.zendedex.nivarion.crates.CrateItemRarity;
import net.zendedex.nivarion.crates.CrateRewardMap;
import net.zendedex.nivarion.network.CrateAnimationHolder;
import net.zendedex.nivarion.network.PacketHandler;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.network.NetworkEvent;

public class OpenCrateRequestPacket {
    /**
     * The request carries no payload, so nothing is written and decode simply builds a fresh
     * instance.
     */
    public static void encode(OpenCrateRequestPacket msg, ByteBuf buf) {
    }

    public static OpenCrateRequestPacket decode(FriendlyByteBuf buf) {
        return new OpenCrateRequestPacket();
    }

    public static void handle(OpenCrateRequestPacket msg, Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        // The draw, caching and reply run inside enqueued work rather than on the network thread,
        // so the cache update and the reply happen in that order for each request.
        ctx.enqueueWork(() -> {
            ServerPlayer sender = ctx.getSender();
            // A null sender means there is no server player to reward, so the request is dropped
            // without drawing an item.
            if (sender != null) {
                CrateItem awardedItem = chooseRandomItemBasedOnProbabilitiesServerSide();
                // Caching comes before the reply, so the server already holds the reward when the
                // client receives the animation packet.
                CrateAnimationHolder.cache(sender, awardedItem); // Cache the reward for the server-side player
                PacketHandler.sendToClient(new StartCrateAnimationPacket(awardedItem, CRATE_REWARD_MAP.toList()), sender);
            }
        });
        // This runs at once, before the enqueued work, marking the packet as consumed.
        ctx.setPacketHandled(true);
    }

    /**
     * Shared across all requests and filled only by the static block below, which runs before any
     * handle call can use it.
     */
    private static final CrateRewardMap CRATE_REWARD_MAP = new CrateRewardMap();

    static {
        // One entry per rarity, five in all; each draw picks from these through selectRandom.
        CRATE_REWARD_MAP.insert(CrateItemRarity.NORMAL, new ItemStack(Items.f_42329_));
        CRATE_REWARD_MAP.insert(CrateItemRarity.RARE, new ItemStack(Items.f_41905_));
        CRATE_REWARD_MAP.insert(CrateItemRarity.EPIC, new ItemStack(Items.f_42415_));
        CRATE_REWARD_MAP.insert(CrateItemRarity.LEGENDARY, new ItemStack(Items.f_42616_));
        CRATE_REWARD_MAP.insert(CrateItemRarity.MYTHIC, new ItemStack(Items.f_42418_));
    }

    private static CrateItem chooseRandomItemBasedOnProbabilitiesServerSide() {
        return CRATE_REWARD_MAP.selectRandom();
    }
}
