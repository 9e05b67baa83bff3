/*
 * Offers an init hook for the mod event bus whose body registers nothing.
 */
package net.zendedex.nivarion.init;

import net.minecraftforge.eventbus.api.IEventBus;

public class RecipesInit {

    public static void init(IEventBus modEventBus) {
    }
}
