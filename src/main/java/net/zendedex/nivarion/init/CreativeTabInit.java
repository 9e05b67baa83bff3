/*
 * Registers one creative tab, nivarion:nivarion_tab, ordered after CreativeModeTabs.f_256797_ and
 * filled from ItemInit.ITEMS.
 */
package net.zendedex.nivarion.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class CreativeTabInit {
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.f_279569_, "nivarion");

    public static final RegistryObject<CreativeModeTab> NIVARION_TAB = CreativeTabInit.CREATIVE_MODE_TABS.register("nivarion_tab", () -> CreativeModeTab.builder()
            .withTabsBefore(CreativeModeTabs.f_256797_)
            .m_257737_(() -> ItemInit.NIVARION_LOGO_ITEM.get().m_7968_())
            .m_257941_(Component.m_237115_("creativetab.nivarion.nivarion_tab"))
            .m_257501_((parameters, output) -> {
                // ITEMS is read when the tab contents are built, so the block items from BlockInit
                // and any newly added item appear without changes to this loop. Each item.get()
                // needs that item to be registered already.
                for (RegistryObject<Item> item : ItemInit.ITEMS.getEntries()) {
                    output.m_246326_(item.get());
                }
            }).m_257652_());

    public static void init(IEventBus modEventBus) {
        CREATIVE_MODE_TABS.register(modEventBus);
    }
}
