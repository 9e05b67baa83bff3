// Stand-in for Ars Nouveau's ArmorPerkHolder, for this mod's build and tests.
package com.hollingsworth.arsnouveau.api.perk;

import java.util.List;

import net.minecraft.world.item.ItemStack;

public class ArmorPerkHolder implements IPerkHolder<ItemStack> {
    protected final ItemStack stack;
    private final List<List<PerkSlot>> slotsPerTier;

    public ArmorPerkHolder(ItemStack stack, List<List<PerkSlot>> slotsPerTier) {
        this.stack = stack;
        this.slotsPerTier = slotsPerTier;
    }

    @Override
    public List<PerkSlot> getSlotsForTier(int tier) {
        return List.copyOf(slotsPerTier.get(tier));
    }
}
