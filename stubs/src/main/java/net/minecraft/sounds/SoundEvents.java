// Stand-in for Minecraft's SoundEvents, for this mod's build and tests.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final SoundEvent f_12490_ = of("ui.button.click");
    public static final SoundEvent f_11922_ = of("entity.elder_guardian.curse");
    public static final SoundEvent f_12275_ = of("entity.player.levelup");
    public static final SoundEvent f_11679_ = of("item.armor.equip_netherite");

    private static SoundEvent of(String name) { return SoundEvent.m_262824_(new ResourceLocation("minecraft", name)); }
}
