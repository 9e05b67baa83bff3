// Stand-in for Minecraft's ItemStack, for this mod's build and tests.
package net.minecraft.world.item;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.ForgeRegistries;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0);
    private final Item item;
    private int count;

    public ItemStack(ItemLike item) { this(item, 1); }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.m_5456_();
        this.count = count;
    }

    public boolean isEmpty() { return this == EMPTY || item == null || item == Items.f_41852_ || count <= 0; }

    /** getItem: air when empty. */
    public Item m_41720_() { return isEmpty() ? Items.f_41852_ : item; }

    public int count() { return isEmpty() ? 0 : count; }

    public void setCount(int count) { this.count = count; }

    public void m_41774_(int amount) { setCount(count - amount); }

    public ItemStack m_41777_() { return isEmpty() ? EMPTY : new ItemStack(item, count); }

    public Component m_41611_() { return Component.m_237115_(m_41720_().descriptionId()); }

    @Override
    public String toString() { return count() + " " + ForgeRegistries.ITEMS.getKey(m_41720_()); }
}
