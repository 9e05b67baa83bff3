/*
 * Registers the single sound event nivarion:tavern, which ItemInit's music disc reads through
 * TAVERN_DISC.
 */
package net.zendedex.nivarion.init;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModSounds {
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS =
            DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "nivarion");

    /**
     * The registry name and the ResourceLocation path are both tavern, not tavern_disc.
     */
    public static final RegistryObject<SoundEvent> TAVERN_DISC =
            SOUND_EVENTS.register(
                    "tavern",
                    () -> SoundEvent.m_262824_(new ResourceLocation("nivarion", "tavern"))
            );

    /**
     * Needs the mod event bus; without it, TAVERN_DISC.get() in the disc supplier finds no
     * registered sound.
     */
    public static void register(IEventBus eventBus) {
        SOUND_EVENTS.register(eventBus);
    }
}
