package net.zendedex.nivarion.event.server;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.zendedex.nivarion.TestHost;
import net.zendedex.nivarion.init.ItemInit;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.ftbchunks.FTBChunks;

class ChunkClaimTest {
    static MinecraftServer server;
    static Item token;

    @BeforeAll
    static void start() throws Exception {
        TestHost.start(Dist.CLIENT, "Steve");
        server = TestHost.server;
        server.tick(); // the client's mod list arrives, so no timeout kick
        token = ItemInit.CHUNK_CLAIM.get();
    }

    @Test
    void tokenUnlocksOneChunkAndIsUsedUp() {
        // Two tokens, so one left after a single use shows exactly one was spent.
        server.give("Steve", "nivarion:chunk_claim", 2);
        // The client-side use must not spend a token or add a claim; only the server use below
        // counts.
        TestHost.client.useItem();
        server.useItem("Steve");

        assertEquals(1, server.player("Steve").m_150109_().count(token));
        assertEquals(1, FTBChunks.extraClaims("Steve"));
        List<String> chat = TestHost.client.f_91065_.m_93076_().lines;
        assertEquals("§aDu hast einen neuen Chunk freigeschalten!", chat.get(chat.size() - 1));
    }

    @Test
    void failedClaimCommandKeepsTheToken() {
        // A space in the name breaks the spliced command, so FTB's command fails.
        ServerPlayer bob = server.login("Bob Smith", false, null);
        server.give("Bob Smith", "nivarion:chunk_claim", 1);
        server.useItem("Bob Smith");

        // The token stays and only the failure message is sent.
        assertEquals(1, bob.m_150109_().count(token));
        assertEquals(List.of("§4Dein Chunk-Token konnte nicht eingelöst werden!"), bob.messages);
    }

    @Test
    void offHandSpectatorAndClientSideRedeemNothing() {
        ServerPlayer alex = server.login("Alex", false, null);
        alex.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(token));
        // Off-hand use is posted straight to the event bus and must redeem nothing.
        MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(alex, InteractionHand.OFF_HAND));
        alex.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(token));
        // Spectators get nothing from a main-hand token either.
        alex.spectator = true;
        server.useItem("Alex");
        LocalPlayer local = TestHost.client.f_91074_;
        local.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(token));
        // A use on the client's own player changes neither its inventory nor its messages.
        TestHost.client.useItem();

        assertEquals(2, alex.m_150109_().count(token));
        assertEquals(0, FTBChunks.extraClaims("Alex"));
        assertEquals(List.of(), alex.messages);
        assertEquals(1, local.m_150109_().count(token));
        assertEquals(List.of(), local.messages);
    }
}
