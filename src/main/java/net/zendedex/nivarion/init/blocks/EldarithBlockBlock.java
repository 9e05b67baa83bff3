package net.zendedex.nivarion.init.blocks;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class EldarithBlockBlock extends Block {
    public EldarithBlockBlock(BlockBehaviour.Properties properties) {
        super(properties);

    }

    /**
     * Returning 0.0f makes every tool except a pickaxe of tier level 4 or above unable to make
     * progress on this block.
     */
    @Override
    public float m_5880_(BlockState state, Player player, BlockGetter getter, BlockPos pos) {
        // Check if the held item is a pickaxe
        ItemStack heldItem = player.m_21205_();
        // Only the main-hand stack is checked; a pickaxe held in the off hand still counts as no
        // pickaxe here.
        if (heldItem.m_41720_() instanceof PickaxeItem pickaxe) {
            // Get the tier level
            int tierLevel = pickaxe.m_43314_().m_6604_();
            // The cutoff is a fixed 4 here, unlike the Nivatium blocks, which read it from the
            // Eldarith tier.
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
