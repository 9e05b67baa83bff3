package net.zendedex.nivarion.init.stolen.weapon;

import java.util.function.Consumer;

import net.zendedex.nivarion.init.stolen.weapon.client.NivatiumSpellBookRenderer;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * The spell book: a weapon of its tier that GeckoLib draws with NivatiumSpellBookRenderer.
 */
public class KNMBookItem extends SwordItem implements GeoItem {
    /**
     * One cache per item instance, created with the item. getAnimatableInstanceCache must keep
     * returning this same object.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    /**
     * Damage and speed go to SwordItem together with the tier. The properties are built here, so
     * callers cannot supply their own.
     */
    public KNMBookItem(Tier tier, int attackDamage, float attackSpeed) {
        super(tier, attackDamage, attackSpeed, new Item.Properties().m_41487_(1));
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            // Created on first use, so a dedicated server never builds the renderer.
            private NivatiumSpellBookRenderer renderer;

            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                // Built on first use by the client, never on a dedicated server.
                if (this.renderer == null) {
                    this.renderer = new NivatiumSpellBookRenderer();
                }
                return this.renderer;
            }
        });
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The book has no animation controllers; its animation file is loaded by the renderer.
    }

    /**
     * Always the same cache, so animation state is kept between calls.
     */
    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
