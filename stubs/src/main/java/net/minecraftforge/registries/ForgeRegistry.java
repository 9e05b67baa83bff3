// Stand-in for Forge's ForgeRegistry, for this mod's build and tests.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

// Names to values in registration order, and values back to their names.
class ForgeRegistry<V> implements IForgeRegistry<V> {
    final ResourceLocation name;
    private final Map<ResourceLocation, V> byName = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> byValue = new IdentityHashMap<>();

    ForgeRegistry(ResourceLocation name) {
        this.name = name;
    }

    @Override
    public synchronized void register(ResourceLocation key, V value) {
        if (byName.containsKey(key)) throw new IllegalArgumentException("Duplicate registration " + key + " in " + name);
        byName.put(key, value);
        byValue.put(value, key);
    }

    @Override
    public synchronized V getValue(ResourceLocation key) {
        return byName.get(key);
    }

    @Override
    public synchronized ResourceLocation getKey(V value) {
        return byValue.get(value);
    }

    @Override
    public synchronized Collection<V> getValues() {
        return List.copyOf(byName.values());
    }
}
