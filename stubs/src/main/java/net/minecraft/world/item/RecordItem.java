// Stand-in for Minecraft's RecordItem, for this mod's build and tests.
package net.minecraft.world.item;

import net.minecraft.sounds.SoundEvent;

public class RecordItem extends Item {
    private final SoundEvent sound;

    public RecordItem(int comparator, SoundEvent sound, Item.Properties properties, int lengthTicks) {
        // Comparator output and length are ignored; Minecraft keeps both.
        super(properties);
        this.sound = sound;
    }

    public SoundEvent getSound() { return sound; }
}
