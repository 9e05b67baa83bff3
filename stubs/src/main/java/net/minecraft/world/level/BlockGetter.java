// Stand-in for Minecraft's BlockGetter, for this mod's build and tests.
package net.minecraft.world.level;

public interface BlockGetter {
}
