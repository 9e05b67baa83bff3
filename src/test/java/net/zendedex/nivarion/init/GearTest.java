package net.zendedex.nivarion.init;

import static com.hollingsworth.arsnouveau.api.perk.PerkSlot.ONE;
import static com.hollingsworth.arsnouveau.api.perk.PerkSlot.THREE;
import static com.hollingsworth.arsnouveau.api.perk.PerkSlot.TWO;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonParser;
import com.hollingsworth.arsnouveau.api.perk.PerkSlot;
import com.hollingsworth.arsnouveau.api.registry.PerkRegistry;

import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.RecordItem;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.common.ForgeTier;
import net.zendedex.nivarion.TestHost;
import net.zendedex.nivarion.init.stolen.armor.client.renderer.NivatiumMageArmorRenderer;
import net.zendedex.nivarion.init.stolen.weapon.client.NivatiumSpellBookRenderer;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class GearTest {

    @BeforeAll
    static void start() throws Exception {
        TestHost.start(Dist.CLIENT, "Steve");
    }

    @Test
    void miningGateNeedsAMainHandPickaxeOfTheBlocksTier() {
        ServerPlayer steve = TestHost.server.player("Steve");
        // Air and a sword count as level -1; the two mod pickaxes and generic pickaxes of levels 3
        // to 6 probe each side of the gates.
        List<Item> held = new ArrayList<>(List.of(Items.f_41852_, ItemInit.NIVATIUM_SWORD.get(), ItemInit.ELDARITH_PICKAXE.get(), ItemInit.NIVATIUM_PICKAXE.get()));
        for (int level = 3; level <= 6; level++) {
            // Only the tier level matters here; uses, speed, damage bonus, enchantability, tag and
            // repair item are filler.
            held.add(new PickaxeItem(new ForgeTier(level, 100, 8, 1, 10, null, () -> null), 1, -2.8F, new Item.Properties()));
        }
        // Minimum pickaxe level per gated block: Eldarith needs 4, Nivatium 6.
        Map<Block, Integer> gates = Map.of(BlockInit.ELDARITH_ORE.get(), 4, BlockInit.ELDARITH_BLOCK.get(), 4,
                BlockInit.NIVATIUM_ORE.get(), 6, BlockInit.NIVATIUM_BLOCK.get(), 6);
        for (Item item : held) {
            steve.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(item));
            int level = item instanceof PickaxeItem pickaxe ? pickaxe.m_43314_().m_6604_() : -1;
            gates.forEach((block, min) -> {
                // A plain block with the same properties gives the ungated speed; the gated block
                // must equal it at or above its minimum and give 0 below. A level 5 pickaxe mines
                // Eldarith normally but gets 0 on Nivatium.
                Block plain = new Block(BlockBehaviour.Properties.m_60926_(block));
                float normal = plain.m_5880_(plain.defaultState(), steve, steve.level(), new BlockPos(0, 0, 0));
                assertEquals(level >= min ? normal : 0, block.m_5880_(block.defaultState(), steve, steve.level(), new BlockPos(0, 0, 0)), min + " needs, held " + level);
            });
        }
    }

    @Test
    void mageArmorPiecesGetTheirPerkSlotsPerTier() {
        // Slot lists for tiers 0, 1 and 2; chest and legs get the larger set.
        List<List<PerkSlot>> small = List.of(List.of(ONE), List.of(ONE, ONE), List.of(ONE, TWO, TWO));
        List<List<PerkSlot>> large = List.of(List.of(ONE), List.of(ONE, TWO), List.of(ONE, TWO, THREE));
        Map.of(ItemInit.NIVATIUM_MAGE_HELMET.get(), small, ItemInit.NIVATIUM_MAGE_CHESTPLATE.get(), large,
                ItemInit.NIVATIUM_MAGE_LEGGINGS.get(), large, ItemInit.NIVATIUM_MAGE_BOOTS.get(), small).forEach((piece, tiers) -> {
            // The registry gives null for an item with no provider, so an unregistered piece fails
            // here with an exception.
            var holder = PerkRegistry.getPerkHolder(new ItemStack(piece));
            for (int tier = 0; tier < 3; tier++) {
                assertEquals(tiers.get(tier), holder.getSlotsForTier(tier), piece.descriptionId() + " tier " + tier);
            }
        });
    }

    @Test
    void armorAndSpellBookRenderersLoadTheirOwnGeoTextureAndAnimation() throws Exception {
        Item chestplate = ItemInit.NIVATIUM_MAGE_CHESTPLATE.get(), book = ItemInit.NIVATIUM_SPELL_BOOK.get();
        List<IClientItemExtensions> extensions = new ArrayList<>();
        // Each initializeClient is expected to add one extension, so the chestplate's is at index
        // 0 and the book's at 1.
        chestplate.initializeClient(extensions::add);
        book.initializeClient(extensions::add);
        String armor = assertInstanceOf(NivatiumMageArmorRenderer.class, extensions.get(0).getHumanoidArmorModel(
                TestHost.client.f_91074_, new ItemStack(chestplate), EquipmentSlot.CHEST, new HumanoidModel<>())).draw();
        String spellBook = assertInstanceOf(NivatiumSpellBookRenderer.class, extensions.get(1).getCustomRenderer()).draw(new ItemStack(book));
        // Geo, texture and animation must appear in that order, each with a path containing
        // mage_armor.
        assertTrue(armor.matches(".*geo \\S+mage_armor.*texture \\S+mage_armor.*animation \\S+mage_armor.*"), armor);
        assertTrue(spellBook.matches(".*geo \\S+spell_book.*texture \\S+spell_book.*animation \\S+spell_book.*"), spellBook);
    }

    @Test
    void tavernDiscPlaysTheTavernSoundOfSoundsJson() throws Exception {
        // The disc's sound id, its sounds.json entry and the ogg file must all exist under the
        // nivarion namespace.
        assertEquals(new ResourceLocation("nivarion", "tavern"), ((RecordItem) ItemInit.TAVERN_DISC.get()).getSound().getLocation());
        ResourceManager resources = TestHost.client.m_91098_();
        try (Reader in = new InputStreamReader(resources.m_213713_(new ResourceLocation("nivarion", "sounds.json")).orElseThrow().m_215507_())) {
            assertTrue(JsonParser.parseReader(in).getAsJsonObject().has("tavern"));
        }
        assertTrue(resources.m_213713_(new ResourceLocation("nivarion", "sounds/tavern.ogg")).isPresent());
    }
}
