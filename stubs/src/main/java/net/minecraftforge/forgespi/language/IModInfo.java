// Stand-in for Forge's IModInfo, for this mod's build and tests.
package net.minecraftforge.forgespi.language;

public interface IModInfo {
    String getModId();

    String getDisplayName();

    String getDescription();
}
