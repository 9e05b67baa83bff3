package net.zendedex.nivarion.init.blocks;

import net.zendedex.nivarion.init.TierInit;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class NivatiumBlockBlock extends Block {
    public NivatiumBlockBlock(BlockBehaviour.Properties properties) {
        super(properties);

    }

    /**
     * Returning 0.0f stops progress entirely; only a qualifying pickaxe reaches the normal speed
     * calculation.
     */
    @Override
    public float m_5880_(BlockState state, Player player, BlockGetter getter, BlockPos pos) {
        // Check if the held item is a pickaxe
        ItemStack heldItem = player.m_21205_();
        if (heldItem.m_41720_() instanceof PickaxeItem pickaxe) {
            // Get the tier level
            int tierLevel = pickaxe.m_43314_().m_6604_();
            // The threshold follows the Eldarith tier's level, so a pickaxe of exactly that level
            // mines this block and anything lower cannot.
            if (tierLevel < TierInit.ELDARITH_TIER.m_6604_()) {
                // If the tier level is below the Eldarith tier, the block cannot be mined
                return 0.0f;
            }
            // Otherwise, allow the default behavior
            return super.m_5880_(state, player, getter, pos);
        }
        // Without a pickaxe the block cannot be mined
        return 0.0f;
    }
}
