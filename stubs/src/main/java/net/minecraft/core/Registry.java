// Stand-in for Minecraft's Registry, for this mod's build and tests.
package net.minecraft.core;

/** Only names registry keys here; Forge's IForgeRegistry does the mapping. */
public interface Registry<T> {
}
