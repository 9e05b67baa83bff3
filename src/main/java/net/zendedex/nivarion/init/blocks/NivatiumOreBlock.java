package net.zendedex.nivarion.init.blocks;

import net.zendedex.nivarion.init.TierInit;
import net.minecraft.core.BlockPos;
import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.DropExperienceBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class NivatiumOreBlock extends DropExperienceBlock {
    public NivatiumOreBlock(BlockBehaviour.Properties properties, UniformInt exp) {
        super(properties, exp);
    }

    /**
     * Same gate as the Nivatium block; breaking speed is 0.0f unless a main-hand pickaxe meets the
     * tier, and experience drops come from the superclass.
     */
    @Override
    public float m_5880_(BlockState state, Player player, BlockGetter getter, BlockPos pos) {
        // Check if the held item is a pickaxe
        ItemStack heldItem = player.m_21205_();
        if (heldItem.m_41720_() instanceof PickaxeItem pickaxe) {
            // Get the tier level
            int tierLevel = pickaxe.m_43314_().m_6604_();
            // Tied to the Eldarith tier's level: changing that tier moves this cutoff too, unlike
            // the Eldarith blocks' fixed 4.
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
