// Stand-in for Forge's EventPriority, for this mod's build and tests.
package net.minecraftforge.eventbus.api;

public enum EventPriority {
    NORMAL
}
