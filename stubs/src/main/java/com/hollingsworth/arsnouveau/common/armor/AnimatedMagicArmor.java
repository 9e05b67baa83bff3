// Stand-in for Ars Nouveau's AnimatedMagicArmor, for this mod's build and tests.
package com.hollingsworth.arsnouveau.common.armor;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.util.GeckoLibUtil;

public class AnimatedMagicArmor extends ArmorItem implements GeoItem {
    public GeoModel<AnimatedMagicArmor> model;
    private final AnimatableInstanceCache factory = GeckoLibUtil.createInstanceCache(this);

    public AnimatedMagicArmor(ArmorMaterial material, ArmorItem.Type type, Properties properties, GeoModel<AnimatedMagicArmor> model) {
        super(material, type, properties);
        this.model = model;
    }

    /**
     * Adds no controllers here; Ars Nouveau's armor registers an animation controller.
     */
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return factory;
    }
}
