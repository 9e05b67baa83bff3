// Stand-in for Minecraft's Ingredient, for this mod's build and tests.
package net.minecraft.world.item.crafting;

import java.util.Arrays;
import java.util.function.Predicate;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public class Ingredient implements Predicate<ItemStack> {
    private final Item[] items;

    private Ingredient(Item[] items) { this.items = items; }

    public static Ingredient m_43929_(ItemLike... items) {
        return new Ingredient(Arrays.stream(items).map(ItemLike::m_5456_).toArray(Item[]::new));
    }

    @Override
    public boolean test(ItemStack stack) {
        // No items matches nothing here; Minecraft's empty ingredient matches empty stacks.
        return stack != null && Arrays.stream(items).anyMatch(item -> item == stack.m_41720_());
    }
}
