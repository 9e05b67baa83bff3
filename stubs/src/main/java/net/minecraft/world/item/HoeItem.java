// Stand-in for Minecraft's HoeItem, for this mod's build and tests.
package net.minecraft.world.item;

public class HoeItem extends TieredItem {
    /**
     * Damage and speed are ignored here; Minecraft builds attack attributes from them.
     */
    public HoeItem(Tier tier, int attackDamage, float attackSpeed, Item.Properties properties) { super(tier, properties); }
}
