/*
 * A hoe whose m_6473_ value is set per instance: the constructor passes tier, damage and speed to
 * HoeItem and stores the extra int for the override below.
 */
package net.zendedex.nivarion.init.tool;

import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Tier;

public class CustomHoeItem extends HoeItem {
    private final int enchantmentValue;

    public CustomHoeItem(Tier tier, int attackDamage, float attackSpeed, Item.Properties properties, int enchantmentValue) {
        super(tier, attackDamage, attackSpeed, properties);
        this.enchantmentValue = enchantmentValue;
    }

    /**
     * Returns the constructor's value as is; the superclass result is not consulted.
     */
    @Override
    public int m_6473_() {
        return enchantmentValue;
    }
}
