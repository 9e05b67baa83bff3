/*
 * Supplies GeckoLib with fixed nivarion resource paths for the mage armor's geometry, texture and
 * animation. Each getter ignores the armor instance it receives, so every piece of this armor
 * shares one model, texture and animation set.
 */
package net.zendedex.nivarion.init.stolen.armor.client.model;

import net.zendedex.nivarion.init.stolen.armor.custom.NivatiumMageArmor;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class NivatiumMageArmorModel extends GeoModel<NivatiumMageArmor> {
    @Override
    public ResourceLocation getModelResource(NivatiumMageArmor object) {
        return ResourceLocation.fromNamespaceAndPath("nivarion", "geo/nivatium_mage_armor.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(NivatiumMageArmor object) {
        // The texture path keeps its .png extension, while the geometry and animation paths end in
        // their .json file names.
        return ResourceLocation.fromNamespaceAndPath("nivarion", "textures/armor/nivatium_mage_armor_textures.png");
    }

    @Override
    public ResourceLocation getAnimationResource(NivatiumMageArmor animatable) {
        return ResourceLocation.fromNamespaceAndPath("nivarion", "animations/nivatium_mage_armor.animation.json");}
}
