// Stand-in for Minecraft's InteractionHand, for this mod's build and tests.
package net.minecraft.world;

public enum InteractionHand {
    MAIN_HAND,
    OFF_HAND
}
