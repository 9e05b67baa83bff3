// Stand-in for Forge's ForgeRegistries, for this mod's build and tests.
package net.minecraftforge.registries;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public class ForgeRegistries {
    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = new ForgeRegistry<>(new ResourceLocation("minecraft", "sound_event"));
    public static final IForgeRegistry<Block> BLOCKS = new ForgeRegistry<>(new ResourceLocation("minecraft", "block"));
    public static final IForgeRegistry<Item> ITEMS = new ForgeRegistry<>(new ResourceLocation("minecraft", "item"));
    private static final IForgeRegistry<CreativeModeTab> CREATIVE_MODE_TABS = new ForgeRegistry<>(new ResourceLocation("minecraft", "creative_mode_tab"));

    // Vanilla-only in Forge 1.20.1 (behind Registries.f_279569_); the host reads the tabs here.
    public static IForgeRegistry<CreativeModeTab> creativeTabs() {
        return CREATIVE_MODE_TABS;
    }

    static IForgeRegistry<?> byName(ResourceLocation name) {
        for (IForgeRegistry<?> r : List.of(SOUND_EVENTS, BLOCKS, ITEMS, CREATIVE_MODE_TABS)) if (((ForgeRegistry<?>) r).name.equals(name)) return r;
        throw new IllegalArgumentException("No registry " + name);
    }
}
