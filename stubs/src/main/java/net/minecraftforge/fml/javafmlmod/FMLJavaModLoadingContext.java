// Stand-in for Forge's FMLJavaModLoadingContext, for this mod's build and tests.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.api.IEventBus;

public class FMLJavaModLoadingContext {
    private static volatile FMLJavaModLoadingContext current;
    private final IEventBus modEventBus;

    private FMLJavaModLoadingContext(IEventBus modEventBus) {
        this.modEventBus = modEventBus;
    }

    // The context of the mod being constructed.
    public static FMLJavaModLoadingContext get() {
        return current;
    }

    // Host: standin.Loader enters each mod before constructing it, and null after the last.
    public static void enter(IEventBus modEventBus) {
        current = modEventBus == null ? null : new FMLJavaModLoadingContext(modEventBus);
    }

    public IEventBus getModEventBus() {
        return modEventBus;
    }
}
