package net.zendedex.nivarion.init.blocks;

import net.minecraft.core.BlockPos;
import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.DropExperienceBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class EldarithOreBlock extends DropExperienceBlock {
    public EldarithOreBlock(BlockBehaviour.Properties properties, UniformInt exp) {
        super(properties, exp);
    }

    /**
     * The mining-speed gate is added on top of the experience drop supplied by the superclass; the
     * xp range passed in is unchanged.
     */
    @Override
    public float m_5880_(BlockState state, Player player, BlockGetter getter, BlockPos pos) {
        // Check if the held item is a pickaxe
        ItemStack heldItem = player.m_21205_();
        // As with the Eldarith block, only the main-hand item is tested, so tools in the off hand
        // never qualify.
        if (heldItem.m_41720_() instanceof PickaxeItem pickaxe) {
            // Get the tier level
            int tierLevel = pickaxe.m_43314_().m_6604_();
            // Hardcoded tier 4 means a change to the Eldarith tier's level will not move this
            // threshold.
            if (tierLevel < 4) {
                // If the tier level is less than 4, the block cannot be mined
                return 0.0f;
            }
            // If the tier level is 4 or greater, allow the default behavior
            return super.m_5880_(state, player, getter, pos);
        }
        // Without a pickaxe the block cannot be mined
        return 0.0f;
    }

}
