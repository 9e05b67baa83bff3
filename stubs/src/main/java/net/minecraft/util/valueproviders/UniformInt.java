// Stand-in for Minecraft's UniformInt, for this mod's build and tests.
package net.minecraft.util.valueproviders;

public class UniformInt {
    private final int min;
    private final int max;

    private UniformInt(int min, int max) {
        this.min = min;
        this.max = max;
    }

    public static UniformInt m_146622_(int min, int max) {
        if (max < min) throw new IllegalArgumentException("Max must be at least min");
        return new UniformInt(min, max);
    }
}
