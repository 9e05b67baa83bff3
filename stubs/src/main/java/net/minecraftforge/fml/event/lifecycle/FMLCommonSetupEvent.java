// Stand-in for Forge's FMLCommonSetupEvent, for this mod's build and tests.
package net.minecraftforge.fml.event.lifecycle;

import java.util.List;

import net.minecraftforge.eventbus.api.Event;

public class FMLCommonSetupEvent extends Event {
    private final List<Runnable> work;

    // The loader runs the work queued here after every mod's setup.
    public FMLCommonSetupEvent(List<Runnable> work) {
        this.work = work;
    }

    public void enqueueWork(Runnable task) {
        work.add(task);
    }
}
