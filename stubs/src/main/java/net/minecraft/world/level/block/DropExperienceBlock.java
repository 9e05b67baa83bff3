// Stand-in for Minecraft's DropExperienceBlock, for this mod's build and tests.
package net.minecraft.world.level.block;

import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class DropExperienceBlock extends Block {
    private final UniformInt xpRange;

    public DropExperienceBlock(BlockBehaviour.Properties properties, UniformInt xpRange) {
        super(properties);
        // Never used here; Minecraft drops experience from this range when the block is mined.
        this.xpRange = xpRange;
    }
}
