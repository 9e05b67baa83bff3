// Stand-in for Ars Nouveau's PerkRegistry, for this mod's build and tests.
package com.hollingsworth.arsnouveau.api.registry;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

import com.hollingsworth.arsnouveau.api.perk.IPerkHolder;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public class PerkRegistry {
    private static final Map<Item, Function<ItemStack, IPerkHolder<ItemStack>>> PROVIDERS = new ConcurrentHashMap<>();

    public static void registerPerkProvider(ItemLike item, Function<ItemStack, IPerkHolder<ItemStack>> provider) {
        PROVIDERS.put(item.m_5456_(), provider);
    }

    /** The perk holder for STACK, or null when its item has no provider. */
    public static IPerkHolder<ItemStack> getPerkHolder(ItemStack stack) {
        Function<ItemStack, IPerkHolder<ItemStack>> provider = PROVIDERS.get(stack.m_41720_());
        return provider == null ? null : provider.apply(stack);
    }
}
