package net.zendedex.nivarion.network;

import java.util.HashMap;

import net.zendedex.nivarion.crates.CrateItem;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.NotNull;

public class CrateAnimationHolder {
    /**
     * Entries are keyed by Player. tryDrop takes the cached reward out, so it is granted once.
     */
    private static final HashMap<Player, CrateItem> PROMISED_REWARDS = new HashMap<>();

    public static void cache(@NotNull Player player, @NotNull CrateItem crateItem) {
        // A clone is stored, so later changes to the caller's item do not alter the promised
        // reward.
        PROMISED_REWARDS.put(player, crateItem.clone());
    }

    public static CrateItem get(@NotNull Player player) {
        return PROMISED_REWARDS.get(player);
    }

    public static void tryDrop(@NotNull Player player) {
        CrateItem crateItem = PROMISED_REWARDS.remove(player);
        if (crateItem == null) {
            return;
        }

        // Drop the reward on the ground if the inventory cannot take it
        if (!player.m_150109_().m_36054_(crateItem.getReward())) {
            // The reward is dropped only when the inventory add fails.
            player.m_36176_(crateItem.getReward(), false);
        }
    }
}
