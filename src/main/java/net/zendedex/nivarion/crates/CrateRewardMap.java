/*
 * Groups reward stacks by rarity and draws from them, using SecureRandom for both the rarity roll
 * and the pick within a rarity. Each rarity gets an empty list up front, so lookups find a list
 * for every constant.
 */
package net.zendedex.nivarion.crates;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.jetbrains.annotations.NotNull;

public class CrateRewardMap {
    private final HashMap<CrateItemRarity, List<ItemStack>> map = new HashMap<>();
    private final Random random = new SecureRandom();
    /**
     * Counts insert calls, and isEmpty relies on this count rather than on the lists.
     */
    private int size = 0;

    public CrateRewardMap() {
        for (CrateItemRarity rarity : CrateItemRarity.values()) {
            map.put(rarity, new ArrayList<>());
        }
    }

    public void insert(@NotNull CrateItemRarity rarity, @NotNull ItemStack itemStack) {
        List<ItemStack> items = map.getOrDefault(rarity, new ArrayList<>());
        items.add(itemStack);
        map.put(rarity, items);
        size++;
    }

    public CrateItem getRandom(@NotNull CrateItemRarity rarity) {
        List<ItemStack> items = map.getOrDefault(rarity, new ArrayList<>());
        int size = items.size();
        if (size <= 0) return null;
        return new CrateItem(items.get(random.nextInt(size)), rarity);
    }

    public CrateItem selectRandom() {
        // Walks from the rarest constant down and takes the first non-empty rarity whose threshold
        // is at least the draw. A draw of 0.02 skips MYTHIC (0.001) and LEGENDARY (0.01) and lands
        // on EPIC (0.05), then falls to RARE and NORMAL if EPIC is empty. With every list filled,
        // the odds are 0.1%, 0.9%, 4%, 25% and 70%.
        float draw = random.nextFloat();
        CrateItemRarity[] rarities = CrateItemRarity.values();
        for (int i = rarities.length-1; i >= 0; i--) {
            if (draw <= rarities[i].getRarity()) {
                var crateItem =  this.getRandom(rarities[i]);
                if (crateItem != null)
                    return crateItem;
            }
        }
        // Reached only when every rarity the draw qualified for is empty, including NORMAL, whose
        // threshold of 1 admits any draw.
        return new CrateItem(new ItemStack(Items.f_41852_), CrateItemRarity.NORMAL);
    }

    public List<CrateItem> toList()
    {
        // Sizes the list first, then flattens it rarity by rarity in constant order, wrapping each
        // stack in a new CrateItem.
        int size = 0;
        for (CrateItemRarity rarity : CrateItemRarity.values()) {
            size += map.getOrDefault(rarity, new ArrayList<>()).size();
        }
        List<CrateItem> list = new ArrayList<>(size);
        for (CrateItemRarity rarity : CrateItemRarity.values()) {
            map.getOrDefault(rarity, new ArrayList<>())
               .stream()
               .map(itemStack -> new CrateItem(itemStack, rarity))
               .forEach(list::add);
        }
        return list;
    }
    public boolean isEmpty() {return size <= 0;}
}
