/*
 * Creates two block tag keys, nivarion:needs_eldarith_tool and nivarion:needs_nivatium_tool,
 * through one helper.
 */
package net.zendedex.nivarion.init;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

import org.jetbrains.annotations.NotNull;

public class TagInit {
    public static final TagKey<Block> NEEDS_ELDARITH_TOOL = tag("needs_eldarith_tool");
    public static final TagKey<Block> NEEDS_NIVATIUM_TOOL = tag("needs_nivatium_tool");

    private static TagKey<Block> tag(@NotNull String name) {
        // Only builds a key; which blocks belong to the tag is decided by tag data loaded at
        // runtime, not here.
        return BlockTags.create(ResourceLocation.fromNamespaceAndPath("nivarion", name));
    }
}
