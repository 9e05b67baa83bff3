/*
 * Pairs a reward ItemStack with a CrateItemRarity and carries it over a FriendlyByteBuf. serialize
 * and deserialize must keep the same order: the stack first, then the rarity's ordinal as an int.
 */
package net.zendedex.nivarion.crates;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;

public class CrateItem implements Cloneable {
    private final ItemStack reward;
    private final CrateItemRarity rarity;
    public CrateItem(@NotNull ItemStack reward, @NotNull CrateItemRarity rarity) {
        this.reward = reward;
        this.rarity = rarity;
    }
    public CrateItemRarity getRarity() {
        return this.rarity;
    }
    public ItemStack getReward() {
        return this.reward;
    }


    public void serialize(@NotNull FriendlyByteBuf buf) {
        buf.m_130055_(reward);
        buf.writeInt(rarity.ordinal());
    }
    public static void serialize(@NotNull CrateItem crateItem, @NotNull FriendlyByteBuf buf) {
        crateItem.serialize(buf);
    }
    public static CrateItem deserialize(FriendlyByteBuf buf) {
        ItemStack itemStack = buf.m_130267_();
        int ordinal = buf.readInt();
        CrateItemRarity[] crateItemRarities = CrateItemRarity.values();
        CrateItemRarity crateItemRarity;
        // An ordinal at or beyond the number of rarities, such as 7 with five constants, falls
        // back to NORMAL instead of failing.
        if (crateItemRarities.length <= ordinal)
            crateItemRarity = CrateItemRarity.NORMAL;
        else
            crateItemRarity = crateItemRarities[ordinal];
        return new CrateItem(itemStack, crateItemRarity);
    }
    @Override
    public CrateItem clone() {
        // The stack is passed through m_41777_, while the enum rarity is shared.
        return new CrateItem(reward.m_41777_(), rarity);
    }
}
