/*
 * Renders KNMBookItem through GeckoLib using an anonymous GeoModel built inside the constructor,
 * so no separate model class exists and each renderer instance holds its own model object.
 */
package net.zendedex.nivarion.init.stolen.weapon.client;

import net.zendedex.nivarion.init.stolen.weapon.KNMBookItem;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoItemRenderer;

public class NivatiumSpellBookRenderer extends GeoItemRenderer<KNMBookItem> {
    public NivatiumSpellBookRenderer() {
        // Each getter below ignores its argument and returns a fixed nivarion path, so every book
        // stack is drawn and animated the same way.
        super(new GeoModel<>() {
            @Override
            public ResourceLocation getModelResource(KNMBookItem animatable) {
                return ResourceLocation.fromNamespaceAndPath("nivarion", "geo/nivatium_spell_book.geo.json");
            }

            @Override
            public ResourceLocation getTextureResource(KNMBookItem animatable) {
                // The texture sits under textures/item, apart from the armor textures folder.
                return ResourceLocation.fromNamespaceAndPath("nivarion", "textures/item/nivatium_spell_book.png");
            }

            @Override
            public ResourceLocation getAnimationResource(KNMBookItem animatable) {
                return ResourceLocation.fromNamespaceAndPath("nivarion", "animations/nivatium_spell_book.animation.json");
            }
        });
    }
}
