// Stand-in for Minecraft's Rarity, for this mod's build and tests.
package net.minecraft.world.item;

public enum Rarity {
    COMMON,
    RARE,
    /**
     * Minecraft also has UNCOMMON, which this stub lacks.
     */
    EPIC
}
