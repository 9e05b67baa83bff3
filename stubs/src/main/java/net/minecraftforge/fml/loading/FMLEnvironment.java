// Stand-in for Forge's FMLEnvironment, for this mod's build and tests.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public class FMLEnvironment {
    public static Dist dist; // set by standin.Loader
}
