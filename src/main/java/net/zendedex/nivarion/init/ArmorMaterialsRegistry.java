package net.zendedex.nivarion.init;

import java.util.EnumMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.crafting.Ingredient;

/**
 * Armor materials of the mod. Nivatium sits above netherite, as its tool tier does, and is
 * repaired with the Nivatium ingot.
 */
public enum ArmorMaterialsRegistry implements ArmorMaterial {
    /**
     * Durability is the base value times 50, e.g. a chestplate gets 16 × 50 = 800 and a helmet 11
     * × 50 = 550. Defense per piece is helmet 4, chestplate 9, leggings 7 and boots 4, so a full
     * set gives 24.
     */
    NIVATIUM("nivatium", 50, Map.of(
            ArmorItem.Type.HELMET, 4,
            ArmorItem.Type.CHESTPLATE, 9,
            ArmorItem.Type.LEGGINGS, 7,
            ArmorItem.Type.BOOTS, 4), 30, SoundEvents.f_11679_, 4.0F, 0.15F,
            () -> Ingredient.m_43929_(ItemInit.NIVATIUM_INGOT.get()));

    /**
     * Base durability per piece, multiplied by the material's multiplier, as vanilla armor does.
     */
    private static final Map<ArmorItem.Type, Integer> BASE_DURABILITY = new EnumMap<>(Map.of(
            ArmorItem.Type.HELMET, 11,
            ArmorItem.Type.CHESTPLATE, 16,
            ArmorItem.Type.LEGGINGS, 15,
            ArmorItem.Type.BOOTS, 13));

    private final String name;
    private final int durabilityMultiplier;
    private final Map<ArmorItem.Type, Integer> defense;
    private final int enchantmentValue;
    private final SoundEvent equipSound;
    private final float toughness;
    private final float knockbackResistance;
    // Read lazily, because the ingot is not registered when this enum loads.
    private final Supplier<Ingredient> repairIngredient;

    /**
     * The defense map is stored as given, and lookups in it must cover every piece type.
     */
    ArmorMaterialsRegistry(String name, int durabilityMultiplier, Map<ArmorItem.Type, Integer> defense, int enchantmentValue, SoundEvent equipSound, float toughness, float knockbackResistance, Supplier<Ingredient> repairIngredient) {
        this.name = name;
        this.durabilityMultiplier = durabilityMultiplier;
        this.defense = defense;
        this.enchantmentValue = enchantmentValue;
        this.equipSound = equipSound;
        this.toughness = toughness;
        this.knockbackResistance = knockbackResistance;
        this.repairIngredient = repairIngredient;
    }

    @Override
    public int m_266425_(ArmorItem.Type type) {
        // A type missing from BASE_DURABILITY gives null here, and unboxing it throws. All four
        // types are listed. Example: leggings 15 × 50 = 750.
        return BASE_DURABILITY.get(type) * durabilityMultiplier;
    }

    @Override
    public int m_7366_(ArmorItem.Type type) {
        // A type missing from the defense map throws on unboxing rather than returning 0.
        return defense.get(type);
    }

    @Override
    public int m_6646_() {
        return enchantmentValue;
    }

    @Override
    public SoundEvent m_7344_() {
        return equipSound;
    }

    @Override
    public Ingredient m_6230_() {
        // The supplier runs on every call, so this must not be reached before the ingot is
        // registered.
        return repairIngredient.get();
    }

    @Override
    public String m_6082_() {
        // The name picks the armor layer textures, so it carries the mod's namespace.
        return "nivarion:" + name;
    }

    @Override
    public float m_6651_() {
        return toughness;
    }

    @Override
    public float m_6649_() {
        return knockbackResistance;
    }
}
