// Stand-in for Minecraft's PushReaction, for this mod's build and tests.
package net.minecraft.world.level.material;

public enum PushReaction {
    /**
     * Minecraft also has NORMAL, BLOCK, IGNORE and PUSH_ONLY.
     */
    DESTROY
}
