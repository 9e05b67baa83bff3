// Stand-in for Forge's Event, for this mod's build and tests.
package net.minecraftforge.eventbus.api;

public class Event {
    private volatile boolean canceled;

    // Overridden to true by the events Forge marks @Cancelable.
    public boolean isCancelable() {
        return false;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public void setCanceled(boolean cancel) {
        if (!isCancelable()) throw new UnsupportedOperationException("Attempted to call Event#setCanceled() on a non-cancelable event of type: " + getClass().getName());
        canceled = cancel;
    }
}
