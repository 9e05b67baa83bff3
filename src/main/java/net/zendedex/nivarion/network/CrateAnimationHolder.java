package net.zendedex.nivarion.network;

import java.util.HashMap;

import net.zendedex.nivarion.crates.CrateItem;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.NotNull;

public class CrateAnimationHolder {
    /**
     * Entries are keyed by Player and never removed here, so a cached reward stays until it is
     * overwritten.
     */
    private static final HashMap<Player, CrateItem> PROMISED_REWARDS = new HashMap<>();

    public static void cache(@NotNull Player player, @NotNull CrateItem itemStack) {
        // A clone is stored, so later changes to the caller's item do not alter the promised
        // reward.
        PROMISED_REWARDS.put(player, itemStack.clone());
    }

    public static CrateItem get(@NotNull Player player) {
        return PROMISED_REWARDS.getOrDefault(player, null);
    }

    public static void tryDrop(@NotNull Player player) {
        CrateItem itemStack = get(player);
        if (itemStack == null) {
            return;
        }

        // Drop the reward on the ground if the inventory cannot take it
        if (!player.m_150109_().m_36054_(itemStack.getReward())) {
            // The reward is dropped only when the inventory add fails; tryDrop leaves the cached
            // entry in place.
            player.m_36176_(itemStack.getReward(), false);
        }
    }
}
