// Stand-in for Minecraft's ItemLike, for this mod's build and tests.
package net.minecraft.world.level;

import net.minecraft.world.item.Item;

public interface ItemLike {
    Item m_5456_();
}
