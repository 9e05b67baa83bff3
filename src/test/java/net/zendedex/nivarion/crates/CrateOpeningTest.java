package net.zendedex.nivarion.crates;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.api.distmarker.Dist;
import net.zendedex.nivarion.TestHost;
import net.zendedex.nivarion.network.CrateAnimationHolder;
import net.zendedex.nivarion.network.PacketHandler;
import net.zendedex.nivarion.network.packets.crates.OpenCrateRequestPacket;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class CrateOpeningTest {
    static ServerPlayer steve;
    static Minecraft mc;

    @BeforeAll
    static void start() throws Exception {
        TestHost.start(Dist.CLIENT, "Steve");
        steve = TestHost.server.player("Steve");
        mc = TestHost.client;
    }

    // The client asks for a crate; returns the reward the server kept once the screen is open.
    static ItemStack open() throws Exception {
        PacketHandler.sendToServer(new OpenCrateRequestPacket());
        assertTrue(TestHost.runUntil(() -> mc.f_91080_ instanceof CrateOpeningScreen, 5000));
        return CrateAnimationHolder.get(steve).getReward().m_41777_();
    }

    @Test
    void keptRewardIsWhatTheReelStopsOnAndWhatTheInventoryGets() throws Exception {
        Inventory inventory = steve.m_150109_();
        for (int i = 0; i < 8; i++) { // draws are random: a mismatch shows within a few openings
            // Emptying the inventory first makes count(item) measure this reward alone and leaves
            // room for it.
            inventory.items().replaceAll(s -> ItemStack.EMPTY);
            ItemStack reward = open();
            Item item = reward.m_41720_();
            assertTrue(TestHost.runUntil(() -> mc.frame().contains("FFFF0000"), 5000));
            // A click while the reel still spins must neither close the screen nor hand out the
            // reward.
            mc.click(0, 0);
            assertInstanceOf(CrateOpeningScreen.class, mc.f_91080_);
            assertEquals(0, inventory.count(item));

            // The close prompt waits for the reel to stop, so allow up to 10 s.
            assertTrue(TestHost.runUntil(() -> mc.frame().contains("\"Click to close\""), 10000));
            assertTrue(mc.frame().contains("item " + reward + " at"), mc.frame());
            assertTrue(mc.frame().contains("text \"" + reward.m_41611_().getString() + "\""), mc.frame());
            // The reward reaches the inventory exactly once, within 2 s of the prompt.
            assertTrue(TestHost.runUntil(() -> inventory.count(item) == 1, 2000));
            mc.click(0, 0);
            assertNull(mc.f_91080_);
        }
    }

    @Test
    void closingEarlyWithAFullInventoryDropsTheReward() throws Exception {
        // Every slot holds a full stack of 64, so the reward has no room and must drop.
        steve.m_150109_().items().replaceAll(s -> new ItemStack(Items.f_42127_, 64));
        List<ItemStack> dropped = TestHost.server.level.droppedItems;
        ItemStack reward = open();
        mc.f_91080_.m_7379_();
        assertNull(mc.f_91080_);
        assertTrue(TestHost.runUntil(() -> !dropped.isEmpty(), 2000));
        // Exactly one stack drops, equal by its text form to the kept reward.
        assertEquals(List.of(reward.toString()), dropped.stream().map(ItemStack::toString).toList());
    }
}
