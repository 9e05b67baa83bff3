// Stand-in for Minecraft's BlockTags, for this mod's build and tests.
package net.minecraft.tags;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public class BlockTags {
    private static final ResourceKey<Registry<Block>> BLOCK = ResourceKey.m_135788_(new ResourceLocation("minecraft", "block"));
    public static final TagKey<Block> f_144284_ = create(new ResourceLocation("minecraft", "needs_diamond_tool"));

    public static TagKey<Block> create(ResourceLocation location) { return new TagKey<>(BLOCK, location); }
}
