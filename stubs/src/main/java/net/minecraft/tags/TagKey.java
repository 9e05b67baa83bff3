// Stand-in for Minecraft's TagKey, for this mod's build and tests.
package net.minecraft.tags;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class TagKey<T> {
    private final ResourceKey<? extends Registry<T>> registry;
    private final ResourceLocation location;

    /**
     * Not interned, unlike Minecraft's: compare with equals.
     */
    TagKey(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
        this.registry = registry;
        this.location = location;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TagKey<?> t && registry == t.registry && location.equals(t.location);
    }

    @Override
    public int hashCode() { return 31 * registry.hashCode() + location.hashCode(); }
}
