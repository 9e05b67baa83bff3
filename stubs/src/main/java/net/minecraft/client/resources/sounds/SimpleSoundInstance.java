// Stand-in for Minecraft's SimpleSoundInstance, for this mod's build and tests.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

public class SimpleSoundInstance implements SoundInstance {
    private final ResourceLocation location;
    private final float pitch;

    private SimpleSoundInstance(SoundEvent event, float pitch) {
        this.location = event.getLocation();
        this.pitch = pitch;
    }

    public static SimpleSoundInstance m_263171_(SoundEvent event, float pitch) {
        return new SimpleSoundInstance(event, pitch);
    }

    public static SimpleSoundInstance m_119752_(SoundEvent event, float pitch) {
        return new SimpleSoundInstance(event, pitch);
    }

    public ResourceLocation m_7904_() {
        return location;
    }

    public float m_7783_() {
        return pitch;
    }
}
