package net.zendedex.nivarion.crates;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.netty.buffer.Unpooled;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

import static net.zendedex.nivarion.crates.CrateItemRarity.NORMAL;
import static net.zendedex.nivarion.crates.CrateItemRarity.RARE;

class CrateRulesTest {
    /**
     * The item at index i belongs to the rarity of ordinal i, so a drawn item shows its tier.
     */
    static final Item[] ITEMS = {Items.f_42329_, Items.f_41905_, Items.f_42415_, Items.f_42616_, Items.f_42418_};

    static CrateRewardMap map(CrateItemRarity... tiers) {
        CrateRewardMap map = new CrateRewardMap();
        for (CrateItemRarity tier : tiers) {
            map.insert(tier, new ItemStack(ITEMS[tier.ordinal()]));
        }
        return map;
    }

    // Each draw as (item, rarity).
    static Set<List<Object>> draws(CrateRewardMap map, int n) {
        Set<List<Object>> seen = new HashSet<>();
        for (int i = 0; i < n; i++) {
            CrateItem drawn = map.selectRandom();
            seen.add(List.of(drawn.getReward().m_41720_(), drawn.getRarity()));
        }
        return seen;
    }

    @Test
    void drawsFollowTheTierOdds() {
        CrateRewardMap map = map(CrateItemRarity.values());
        int[] n = new int[5];
        for (int i = 0; i < 40000; i++) {
            CrateItem drawn = map.selectRandom();
            assertEquals(ITEMS[drawn.getRarity().ordinal()], drawn.getReward().m_41720_());
            n[drawn.getRarity().ordinal()]++;
        }
        // Expected share per rarity ordinal; the five add up to 1.0.
        double[] odds = {0.7, 0.25, 0.04, 0.009, 0.001};
        for (int tier = 0; tier < 5; tier++) { // within 6 standard deviations
            // The bound is 6 times the Poisson deviation sqrt(expected): for ordinal 0, 28000 ±
            // about 1004; for ordinal 4, 40 ± about 38.
            assertTrue(Math.abs(n[tier] - 40000 * odds[tier]) < 6 * Math.sqrt(40000 * odds[tier]), Arrays.toString(n));
        }
    }

    @Test
    void emptyTierFallsBackToCommonerTierThenAir() {
        assertEquals(Set.of(List.of(Items.f_42329_, NORMAL)), draws(map(NORMAL), 500));
        // With only a RARE entry, a draw gives that item or, when NORMAL comes up empty, f_41852_
        // tagged NORMAL.
        assertEquals(Set.of(List.of(Items.f_41905_, RARE), List.of(Items.f_41852_, NORMAL)), draws(map(RARE), 500));
    }

    @Test
    void crateItemSurvivesTheWireAndUnknownRarityReadsNormal() {
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        new CrateItem(new ItemStack(Items.f_42418_, 3), CrateItemRarity.MYTHIC).serialize(buf);
        // Hand-writes a second record in serialize's layout, stack then int, with a rarity one
        // past the last ordinal.
        buf.m_130055_(new ItemStack(Items.f_42415_)).writeInt(CrateItemRarity.values().length);
        CrateItem read = CrateItem.deserialize(buf);
        CrateItem unknown = CrateItem.deserialize(buf);
        assertEquals(List.of(Items.f_42418_, 3, CrateItemRarity.MYTHIC), List.of(read.getReward().m_41720_(), read.getReward().count(), read.getRarity()));
        assertEquals(List.of(Items.f_42415_, NORMAL), List.of(unknown.getReward().m_41720_(), unknown.getRarity()));
        assertEquals(0, buf.readableBytes());
    }
}
