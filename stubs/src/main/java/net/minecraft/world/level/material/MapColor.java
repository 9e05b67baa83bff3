// Stand-in for Minecraft's MapColor, for this mod's build and tests.
package net.minecraft.world.level.material;

/** The two colours the mod's blocks name; nothing here draws maps. */
public class MapColor {
    public static final MapColor f_283856_ = new MapColor();
    public static final MapColor f_283889_ = new MapColor();

    private MapColor() {
    }
}
