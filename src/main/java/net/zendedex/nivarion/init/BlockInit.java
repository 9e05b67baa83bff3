/*
 * Declares the mod's four blocks and pairs each with a block item through one helper. Every field
 * passes a name, a block supplier and a rarity to registerBlock, which adds the block to BLOCKS
 * and a BlockItem of the same name to ItemInit.ITEMS. Those items therefore also appear in the
 * creative tab that lists every ITEMS entry. The two ore classes take an extra
 * UniformInt.m_146622_(20, 50) argument and the two storage blocks do not. Nothing reaches the
 * game until init hands BLOCKS to the mod event bus.
 */
package net.zendedex.nivarion.init;

import java.util.function.Supplier;

import net.zendedex.nivarion.init.blocks.EldarithBlockBlock;
import net.zendedex.nivarion.init.blocks.EldarithOreBlock;
import net.zendedex.nivarion.init.blocks.NivatiumBlockBlock;
import net.zendedex.nivarion.init.blocks.NivatiumOreBlock;
import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class BlockInit {
    /**
     * All four blocks land under the nivarion namespace; for example, the name eldarith_ore
     * becomes nivarion:eldarith_ore.
     */
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "nivarion");

    // Eldarith Ore Block
    public static final RegistryObject<Block> ELDARITH_ORE = registerBlock(
            "eldarith_ore",
            () -> new EldarithOreBlock(
                    BlockBehaviour.Properties.m_60926_(Blocks.f_50331_)
                            .m_284180_(MapColor.f_283856_)
                            .m_60913_(8.0F, 18000000F)
                            .m_60999_()
                            .m_60953_(state -> 2)
                            .m_278166_(PushReaction.DESTROY),
                    UniformInt.m_146622_(20, 50)
            ), Rarity.RARE
    );

    // Eldarith Block
    public static final RegistryObject<Block> ELDARITH_BLOCK = registerBlock(
            "eldarith_block",
            () -> new EldarithBlockBlock(
                    BlockBehaviour.Properties.m_60926_(Blocks.f_50090_)
                            .m_284180_(MapColor.f_283856_)
                            .m_60913_(10.0F, 18000000F)
                            .m_60999_()
                            .m_60953_(state -> 7)
                            .m_278166_(PushReaction.DESTROY)
            ), Rarity.RARE
    );

    // Nivatium Ore Block
    public static final RegistryObject<Block> NIVATIUM_ORE = registerBlock(
            "nivatium_ore",
            () -> new NivatiumOreBlock(
                    BlockBehaviour.Properties.m_60926_(Blocks.f_50331_)
                            .m_284180_(MapColor.f_283889_)
                            .m_60913_(12.0F, 18000000F)
                            .m_60999_()
                            .m_60953_(state -> 4)
                            .m_278166_(PushReaction.DESTROY),
                    UniformInt.m_146622_(20, 50)
            ), Rarity.EPIC
    );

    // NivatiumBlock
    public static final RegistryObject<Block> NIVATIUM_BLOCK = registerBlock(
            "nivatium_block",
            () -> new NivatiumBlockBlock(
                    BlockBehaviour.Properties.m_60926_(Blocks.f_50090_)
                            .m_284180_(MapColor.f_283889_)
                            .m_60913_(14.0F, 18000000F)
                            .m_60999_()
                            .m_60953_(state -> 10)
                            .m_278166_(PushReaction.DESTROY)
            ), Rarity.EPIC
    );

    // Registers the block together with a matching block item
    private static <T extends Block> RegistryObject<T> registerBlock(String name, Supplier<T> blockSupplier, Rarity rarity) {
        // The block supplier is stored, not called; Forge invokes it when the block registry
        // fires.
        RegistryObject<T> block = BLOCKS.register(name, blockSupplier);
        // block.get() sits inside the item supplier, so it resolves only when items register,
        // after blocks. Calling it directly here would fail because the block does not exist yet.
        // The rarity is the one passed in, for example RARE for both eldarith entries and EPIC for
        // both nivatium entries.
        ItemInit.ITEMS.register(name, () -> new BlockItem(block.get(), new Item.Properties().m_41497_(rarity)));
        return block;
    }

    /**
     * Must receive the mod event bus; ItemInit.init is needed as well, or the paired block items
     * never register.
     */
    public static void init(IEventBus modEventBus) {
        BLOCKS.register(modEventBus);
    }
}
