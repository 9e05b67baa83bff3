// Stand-in for Forge's RegistryObject, for this mod's build and tests.
package net.minecraftforge.registries;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

public final class RegistryObject<T> implements Supplier<T> {
    final ResourceLocation name;
    volatile T value; // filled by DeferredRegister when the RegisterEvent fires

    RegistryObject(ResourceLocation name) {
        this.name = name;
    }

    @Override
    public T get() {
        T v = value;
        if (v == null) throw new NullPointerException("Registry Object not present: " + name);
        return v;
    }
}
