/*
 * Defines the two tool tiers that every eldarith and nivatium tool in ItemInit uses. Both name
 * BlockTags.f_144284_ and take their own ingot as the repair ingredient.
 */
package net.zendedex.nivarion.init;

import net.minecraft.tags.BlockTags;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraftforge.common.ForgeTier;

public class TierInit {

    /**
     * The tier object is built when the class loads, but the ingredient is a supplier, so
     * ItemInit.NIVATIUM_INGOT is looked up only when asked, after items exist. Nivatium doubles
     * eldarith's durability, from 6400 to 12800.
     */
    public static final ForgeTier NIVATIUM_TIER =
            new ForgeTier(
                    8, // Level
                    12800, // Durability
                    24.0F, // Mining speed
                    12.0F, // damage
                    30, // enchantment
                    BlockTags.f_144284_, // block tag
                    () -> Ingredient.m_43929_(ItemInit.NIVATIUM_INGOT.get())
            );

    public static final ForgeTier ELDARITH_TIER =
            new ForgeTier(
                    6, // Level
                    6400, // Durability
                    16.0F, // Mining speed
                    5.0F, // damage
                    30, // enchantment
                    BlockTags.f_144284_, // block tag
                    () -> Ingredient.m_43929_(ItemInit.ELDARITH_INGOT.get())
            );
}
