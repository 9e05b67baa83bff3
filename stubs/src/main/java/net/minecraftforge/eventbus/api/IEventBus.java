// Stand-in for Forge's IEventBus, for this mod's build and tests.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    // An instance: its non-static @SubscribeEvent methods; a Class: its static ones.
    void register(Object target);

    <T extends Event> void addListener(Consumer<T> consumer);

    // Returns whether the event was canceled.
    boolean post(Event event);
}
