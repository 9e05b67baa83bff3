// Stand-in for Minecraft's RecordItem, for this mod's build and tests.
package net.minecraft.world.item;

import net.minecraft.sounds.SoundEvent;

public class RecordItem extends Item {
    private final int comparator;
    private final SoundEvent sound;
    private final int lengthTicks;

    public RecordItem(int comparator, SoundEvent sound, Item.Properties properties, int lengthTicks) {
        super(properties);
        this.comparator = comparator;
        this.sound = sound;
        this.lengthTicks = lengthTicks;
    }

    public SoundEvent getSound() { return sound; }

    public int getComparator() { return comparator; }

    public int getLengthTicks() { return lengthTicks; }
}
