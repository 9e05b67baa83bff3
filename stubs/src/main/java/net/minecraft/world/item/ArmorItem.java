// Stand-in for Minecraft's ArmorItem, for this mod's build and tests.
package net.minecraft.world.item;

public class ArmorItem extends Item {
    private final ArmorMaterial material;

    /** Armor has durability, so it does not stack. */
    public ArmorItem(ArmorMaterial material, ArmorItem.Type type, Item.Properties properties) {
        super(properties.m_41487_(1));
        this.material = material;
    }

    @Override
    public int m_6473_() { return material.m_6646_(); }

    public enum Type {
        HELMET,
        CHESTPLATE,
        LEGGINGS,
        BOOTS
    }
}
