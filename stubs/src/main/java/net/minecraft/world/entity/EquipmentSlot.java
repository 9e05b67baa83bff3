// Stand-in for Minecraft's EquipmentSlot, for this mod's build and tests.
package net.minecraft.world.entity;

/**
 * Hand slots omitted here.
 */
public enum EquipmentSlot {
    HEAD,
    CHEST,
    LEGS,
    FEET
}
