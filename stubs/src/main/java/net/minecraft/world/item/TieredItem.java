// Stand-in for Minecraft's TieredItem, for this mod's build and tests.
package net.minecraft.world.item;

public class TieredItem extends Item {
    private final Tier tier;

    /** A tool has durability, so it does not stack. */
    public TieredItem(Tier tier, Item.Properties properties) {
        // Only stacking is capped; Minecraft sets durability from the tier's uses.
        super(properties.m_41487_(1));
        this.tier = tier;
    }

    public Tier m_43314_() { return tier; }

    @Override
    public int m_6473_() { return tier.m_6601_(); }
}
