// Stand-in for Minecraft's PickaxeItem, for this mod's build and tests.
package net.minecraft.world.item;

public class PickaxeItem extends TieredItem {
    /**
     * Damage and speed are ignored here; Minecraft builds attack attributes from them.
     */
    public PickaxeItem(Tier tier, int attackDamage, float attackSpeed, Item.Properties properties) { super(tier, properties); }
}
