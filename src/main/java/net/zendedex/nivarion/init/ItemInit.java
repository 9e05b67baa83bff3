/*
 * Declares all of the mod's items in one DeferredRegister: coins, ingots and dust for two
 * materials, a five-tool set for each material tied to its TierInit tier, a logo item, the chunk
 * claim token used by UnlockChunksListener, four mage armor pieces, a spell book and a music disc.
 * Each field only holds a supplier, so tier, sound and armor material lookups run when Forge
 * registers items, not when the class loads. ITEMS is shared: BlockInit adds block items to it and
 * CreativeTabInit lists all of it. registerPerkProviders must run after registration because it
 * calls get() on the armor fields.
 */
package net.zendedex.nivarion.init;

import com.hollingsworth.arsnouveau.api.perk.ArmorPerkHolder;
import com.hollingsworth.arsnouveau.api.perk.PerkSlot;
import com.hollingsworth.arsnouveau.api.registry.PerkRegistry;
import com.hollingsworth.arsnouveau.common.armor.AnimatedMagicArmor;

import java.util.Arrays;
import java.util.List;

import net.zendedex.nivarion.init.stolen.armor.custom.NivatiumMageArmor;
import net.zendedex.nivarion.init.stolen.weapon.KNMBookItem;
import net.zendedex.nivarion.init.tool.CustomAxeItem;
import net.zendedex.nivarion.init.tool.CustomHoeItem;
import net.zendedex.nivarion.init.tool.CustomPickaxeItem;
import net.zendedex.nivarion.init.tool.CustomShovelItem;
import net.zendedex.nivarion.init.tool.CustomSwordItem;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.RecordItem;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import software.bernie.geckolib.model.GeoModel;

public class ItemInit {
    /**
     * Besides the fields below, this register also receives four block items from
     * BlockInit.registerBlock.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "nivarion");

    /**
     * Eldarith entries use RARE and nivatium entries use EPIC, the same split as the matching
     * blocks. Every item here except the spell book and the disc carries m_41486_().
     */
    public static final RegistryObject<Item> ELDARITH_COIN = ITEMS.register(
            "eldarith_coin",
            () -> new Item(new Item.Properties().m_41487_(4).m_41497_(Rarity.RARE).m_41486_())
    );

    /**
     * ELDARITH_TIER's ingredient supplier in TierInit looks up this field, so renaming or removing
     * it breaks that tier.
     */
    public static final RegistryObject<Item> ELDARITH_INGOT = ITEMS.register(
            "eldarith_ingot",
            () -> new Item(new Item.Properties().m_41497_(Rarity.RARE).m_41486_())
    );

    public static final RegistryObject<Item> ELDARITH_DUST = ITEMS.register(
            "eldarith_dust",
            () -> new Item(new Item.Properties().m_41497_(Rarity.RARE).m_41486_())
    );

    // Eldarith Tools
    public static final RegistryObject<Item> ELDARITH_SWORD = ITEMS.register(
            "eldarith_sword",
            () -> new CustomSwordItem(TierInit.ELDARITH_TIER, 13, -2.4F, new Item.Properties().m_41497_(Rarity.RARE).m_41487_(1).m_41486_(), 30)
    );

    /**
     * Each tool passes its tier, an int, a float, properties and 30. The nivatium set repeats this
     * layout with the same floats and every int two higher: pickaxe 12 against 14, sword 13
     * against 15, hoe 6 against 8.
     */
    public static final RegistryObject<Item> ELDARITH_PICKAXE = ITEMS.register(
            "eldarith_pickaxe",
            () -> new CustomPickaxeItem(TierInit.ELDARITH_TIER, 12, -2.8F, new Item.Properties().m_41497_(Rarity.RARE).m_41487_(1).m_41486_(), 30)
    );

    public static final RegistryObject<Item> ELDARITH_AXE = ITEMS.register(
            "eldarith_axe",
            () -> new CustomAxeItem(TierInit.ELDARITH_TIER, 15, -3.0F, new Item.Properties().m_41497_(Rarity.RARE).m_41487_(1).m_41486_(), 30)
    );

    public static final RegistryObject<Item> ELDARITH_SHOVEL = ITEMS.register(
            "eldarith_shovel",
            () -> new CustomShovelItem(TierInit.ELDARITH_TIER, 9, -3.0F, new Item.Properties().m_41497_(Rarity.RARE).m_41487_(1).m_41486_(), 30)
    );

    public static final RegistryObject<Item> ELDARITH_HOE = ITEMS.register(
            "eldarith_hoe",
            () -> new CustomHoeItem(TierInit.ELDARITH_TIER, 6, 0, new Item.Properties().m_41497_(Rarity.RARE).m_41487_(1).m_41486_(), 30)
    );


    /**
     * The coins are the only items given m_41487_(4). The tools, the chunk claim and the disc use
     * m_41487_(1), and the other items leave it unset.
     */
    public static final RegistryObject<Item> NIVATIUM_COIN = ITEMS.register(
            "nivatium_coin",
            () -> new Item(new Item.Properties().m_41487_(4).m_41497_(Rarity.EPIC).m_41486_())
    );

    /**
     * NIVATIUM_TIER in TierInit uses this field the same way as the eldarith ingot.
     */
    public static final RegistryObject<Item> NIVATIUM_INGOT = ITEMS.register(
            "nivatium_ingot",
            () -> new Item(new Item.Properties().m_41497_(Rarity.EPIC).m_41486_())
    );

    public static final RegistryObject<Item> NIVATIUM_DUST = ITEMS.register(
            "nivatium_dust",
            () -> new Item(new Item.Properties().m_41497_(Rarity.EPIC).m_41486_())
    );

    // Nivatium Tools
    public static final RegistryObject<Item> NIVATIUM_SWORD = ITEMS.register(
            "nivatium_sword",
            () -> new CustomSwordItem(TierInit.NIVATIUM_TIER, 15, -2.4F, new Item.Properties().m_41497_(Rarity.EPIC).m_41487_(1).m_41486_(), 30)
    );

    /**
     * Same argument order as the eldarith pickaxe; only the tier and the int differ.
     */
    public static final RegistryObject<Item> NIVATIUM_PICKAXE = ITEMS.register(
            "nivatium_pickaxe",
            () -> new CustomPickaxeItem(TierInit.NIVATIUM_TIER, 14, -2.8F, new Item.Properties().m_41497_(Rarity.EPIC).m_41487_(1).m_41486_(), 30)
    );

    public static final RegistryObject<Item> NIVATIUM_AXE = ITEMS.register(
            "nivatium_axe",
            () -> new CustomAxeItem(TierInit.NIVATIUM_TIER, 17, -3.0F, new Item.Properties().m_41497_(Rarity.EPIC).m_41487_(1).m_41486_(), 30)
    );

    public static final RegistryObject<Item> NIVATIUM_SHOVEL = ITEMS.register(
            "nivatium_shovel",
            () -> new CustomShovelItem(TierInit.NIVATIUM_TIER, 11, -3.0F, new Item.Properties().m_41497_(Rarity.EPIC).m_41487_(1).m_41486_(), 30)
    );

    public static final RegistryObject<Item> NIVATIUM_HOE = ITEMS.register(
            "nivatium_hoe",
            () -> new CustomHoeItem(TierInit.NIVATIUM_TIER, 8, 0, new Item.Properties().m_41497_(Rarity.EPIC).m_41487_(1).m_41486_(), 30)
    );

    // Logo item, used as the creative tab icon
    public static final RegistryObject<Item> NIVARION_LOGO_ITEM = ITEMS.register(
            "nivarion_logo",
            () -> new Item(new Item.Properties().m_41497_(Rarity.EPIC).m_41486_())
    );

    // Chunk claim
    public static final RegistryObject<Item> CHUNK_CLAIM = ITEMS.register(
        "chunk_claim",
            () -> new Item(new Item.Properties().m_41487_(1).m_41497_(Rarity.EPIC).m_41486_())
    );


    /**
     * Read inside each armor supplier, so all four pieces get whatever this field holds when items
     * are registered, not when the class loads. Assigning it later does not reach pieces already
     * built.
     */
    public static GeoModel<AnimatedMagicArmor> model;

    /**
     * The four armor fields differ only in ArmorItem.Type; all share
     * ArmorMaterialsRegistry.NIVATIUM, EPIC rarity, m_41486_() and model.
     */
    public static final RegistryObject<ArmorItem> NIVATIUM_MAGE_HELMET =
        ITEMS.register("nivatium_mage_helmet",
                () -> new NivatiumMageArmor(
                        ArmorMaterialsRegistry.NIVATIUM,
                        ArmorItem.Type.HELMET,
                        new Item.Properties().m_41497_(Rarity.EPIC).m_41486_(),
                        model
                ));


    public static final RegistryObject<ArmorItem> NIVATIUM_MAGE_CHESTPLATE =
        ITEMS.register("nivatium_mage_chestplate",
                () -> new NivatiumMageArmor(
                        ArmorMaterialsRegistry.NIVATIUM,
                        ArmorItem.Type.CHESTPLATE,
                        new Item.Properties().m_41497_(Rarity.EPIC).m_41486_(),
                        model
                ));

    public static final RegistryObject<ArmorItem> NIVATIUM_MAGE_LEGGINGS =
        ITEMS.register("nivatium_mage_leggings",
                () -> new NivatiumMageArmor(
                        ArmorMaterialsRegistry.NIVATIUM,
                        ArmorItem.Type.LEGGINGS,
                        new Item.Properties().m_41497_(Rarity.EPIC).m_41486_(),
                        model
                ));

    public static final RegistryObject<ArmorItem> NIVATIUM_MAGE_BOOTS =
    ITEMS.register("nivatium_mage_boots",
            () -> new NivatiumMageArmor(
                    ArmorMaterialsRegistry.NIVATIUM,
                    ArmorItem.Type.BOOTS,
                    new Item.Properties().m_41497_(Rarity.EPIC).m_41486_(),
                    model
            ));


    // Spellbook
    public static final RegistryObject<Item> NIVATIUM_SPELL_BOOK = ITEMS.register("nivatium_spell_book",
            () -> new KNMBookItem(TierInit.NIVATIUM_TIER, 1, -3.0F));

    // `Tavern` Record
    public static final RegistryObject<Item> TAVERN_DISC =
            ITEMS.register(
                    "tavern_disc",
                    () ->
                            new RecordItem(
                                    4,
                                    ModSounds.TAVERN_DISC.get(),
                                    new Item.Properties().m_41487_(1).m_41497_(Rarity.RARE),
                                    160
                            )
            );


    /**
     * Must get the mod event bus, or none of these items and none of BlockInit's block items
     * register.
     */
    public static void init(IEventBus modEventBus) {
        ITEMS.register(modEventBus);
    }

    /**
     * Calls get() on all four armor fields, so it must run only after item registration has
     * finished; called earlier it would fail. Each provider is a lambda that builds a new
     * ArmorPerkHolder for the stack it receives, holding three PerkSlot lists of sizes 1, 2 and 3.
     */
    public static void registerPerkProviders() {
        // Register custom perk provider for the NIVATIUM_MAGE_HELMET
        PerkRegistry.registerPerkProvider(ItemInit.NIVATIUM_MAGE_HELMET.get(),
                stack -> {
                    // Helmet and boots use the same layout: ONE; ONE, ONE; ONE, TWO, TWO. Each
                    // lambda builds its own lists, so changing one does not change the other.
                    return new ArmorPerkHolder(
                            stack,
                            Arrays.asList(
                                    List.of(PerkSlot.ONE),
                                    Arrays.asList(PerkSlot.ONE, PerkSlot.ONE),
                                    Arrays.asList(PerkSlot.ONE, PerkSlot.TWO, PerkSlot.TWO)
                            )
                    );
                });

        // Register custom perk provider for the NIVATIUM_MAGE_CHESTPLATE
        PerkRegistry.registerPerkProvider(ItemInit.NIVATIUM_MAGE_CHESTPLATE.get(),
                stack -> {
                    // Chestplate and leggings share the other layout: ONE; ONE, TWO; ONE, TWO,
                    // THREE. These are the only lists here that use THREE.
                    return new ArmorPerkHolder(
                            stack,
                            Arrays.asList(
                                    List.of(PerkSlot.ONE),
                                    Arrays.asList(PerkSlot.ONE, PerkSlot.TWO),
                                    Arrays.asList(PerkSlot.ONE, PerkSlot.TWO, PerkSlot.THREE)
                            )
                    );
                });

        // Register custom perk provider for the NIVATIUM_MAGE_LEGGINGS
        PerkRegistry.registerPerkProvider(ItemInit.NIVATIUM_MAGE_LEGGINGS.get(),
                stack -> {
                    // Same lists as the chestplate provider; edit both if the two should stay
                    // alike.
                    return new ArmorPerkHolder(
                            stack,
                            Arrays.asList(
                                    List.of(PerkSlot.ONE),
                                    Arrays.asList(PerkSlot.ONE, PerkSlot.TWO),
                                    Arrays.asList(PerkSlot.ONE, PerkSlot.TWO, PerkSlot.THREE)
                            )
                    );
                });

        // Register custom perk provider for the NIVATIUM_MAGE_BOOTS
        PerkRegistry.registerPerkProvider(ItemInit.NIVATIUM_MAGE_BOOTS.get(),
                stack -> {
                    // Same lists as the helmet provider.
                    return new ArmorPerkHolder(
                            stack,
                            Arrays.asList(
                                    List.of(PerkSlot.ONE),
                                    Arrays.asList(PerkSlot.ONE, PerkSlot.ONE),
                                    Arrays.asList(PerkSlot.ONE, PerkSlot.TWO, PerkSlot.TWO)
                            )
                    );
                });
    }
}
