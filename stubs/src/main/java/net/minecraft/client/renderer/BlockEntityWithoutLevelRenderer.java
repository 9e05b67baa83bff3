// Stand-in for Minecraft's BlockEntityWithoutLevelRenderer, for this mod's build and tests.
package net.minecraft.client.renderer;

public class BlockEntityWithoutLevelRenderer {
}
