package net.zendedex.nivarion;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hollingsworth.arsnouveau.api.registry.PerkRegistry;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.zendedex.nivarion.init.ItemInit;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.junit.jupiter.api.Test;

class LoadTest {

    @Test
    void loadingOnTheClientRegistersTheSoundBlocksItemsTabConfigAndPerks() throws Exception {
        // The client dist, with a player named Steve joined to the integrated server.
        TestHost.start(Dist.CLIENT, "Steve");

        assertNotNull(ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("nivarion", "tavern")));
        for (String block : List.of("eldarith_ore", "eldarith_block", "nivatium_ore", "nivatium_block")) {
            assertNotNull(ForgeRegistries.BLOCKS.getValue(new ResourceLocation("nivarion", block)), block);
            assertNotNull(ForgeRegistries.ITEMS.getValue(new ResourceLocation("nivarion", block)), block);
        }
        List<Item> items = ItemInit.ITEMS.getEntries().stream().map(RegistryObject::get).toList();
        // This is the count of every entry in ItemInit.ITEMS, so adding or removing an item
        // changes it.
        assertEquals(28, items.size());

        CreativeModeTab tab = ForgeRegistries.creativeTabs().getValue(new ResourceLocation("nivarion", "nivarion_tab"));
        assertEquals("Nivarion", tab.getTitle().getString());
        assertEquals(ItemInit.NIVARION_LOGO_ITEM.get(), tab.getIcon().m_41720_());
        // The tab shows exactly the registered items, in registration order.
        assertEquals(items, tab.displayItems().stream().map(ItemStack::m_41720_).toList());

        // The config file is written, and its absent whitelist is empty.
        assertTrue(Files.exists(Path.of("config/nivarion-common.toml")));
        // TestHost wipes the config directory first, so this file was written fresh with its
        // default values.
        assertEquals(List.of(), ModConfig.MD5_HASH_LIST.get());
        // Common setup ran: the perk providers are registered.
        assertNotNull(PerkRegistry.getPerkHolder(new ItemStack(ItemInit.NIVATIUM_MAGE_BOOTS.get())));
    }
}
