// Stand-in for Minecraft's Item, for this mod's build and tests.
package net.minecraft.world.item;

import java.util.function.Consumer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.registries.ForgeRegistries;

public class Item implements ItemLike {
    private final int maxStackSize;

    /**
     * Only the stack size is kept; rarity and fire resistance are dropped, unlike Minecraft, which
     * applies them.
     */
    public Item(Item.Properties properties) { maxStackSize = properties.maxStackSize; }

    @Override
    public Item m_5456_() { return this; }

    public ItemStack m_7968_() { return new ItemStack(this); }

    public int m_6473_() { return 0; }

    /** Forge: hands the client its render extensions */
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {}

    public int maxStackSize() { return maxStackSize; }

    /** "item.ns.path" ("block.ns.path" for a BlockItem), from the item registry's name of this item. */
    public String descriptionId() {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(this);
        return (this instanceof BlockItem ? "block." : "item.")
                + (id == null ? "unregistered_sadface" : id.m_135827_() + "." + id.m_135815_().replace('/', '.'));
    }

    public static class Properties {
        private int maxStackSize = 64;
        private Rarity rarity = Rarity.COMMON;
        private boolean fireResistant;

        public Properties m_41487_(int max) { maxStackSize = max; return this; }

        public Properties m_41497_(Rarity rarity) { this.rarity = rarity; return this; }

        public Properties m_41486_() { fireResistant = true; return this; }
    }
}
