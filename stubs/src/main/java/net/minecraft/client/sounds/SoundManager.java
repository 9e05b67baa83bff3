// Stand-in for Minecraft's SoundManager, for this mod's build and tests: it records what plays.
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.client.resources.sounds.SoundInstance;

public class SoundManager {
    /** The sounds played, oldest first. */
    public final List<SoundInstance> played = Collections.synchronizedList(new ArrayList<>());

    public void m_120367_(SoundInstance sound) {
        played.add(sound);
        System.out.println("[sound] " + sound.m_7904_() + " pitch " + sound.m_7783_());
    }
}
