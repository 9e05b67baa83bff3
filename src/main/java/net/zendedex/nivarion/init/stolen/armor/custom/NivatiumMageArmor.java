package net.zendedex.nivarion.init.stolen.armor.custom;

import com.hollingsworth.arsnouveau.common.armor.AnimatedMagicArmor;

import java.util.function.Consumer;

import net.zendedex.nivarion.init.stolen.armor.client.renderer.NivatiumMageArmorRenderer;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import org.jetbrains.annotations.NotNull;

import software.bernie.geckolib.model.GeoModel;

/**
 * Ars Nouveau mage armor whose pieces are drawn by NivatiumMageArmorRenderer.
 */
public class NivatiumMageArmor extends AnimatedMagicArmor {
    /**
     * The model goes to AnimatedMagicArmor unchanged, and the custom renderer below is used for
     * drawing.
     */
    public NivatiumMageArmor(ArmorMaterial material, ArmorItem.Type type, Properties properties, GeoModel<AnimatedMagicArmor> model) {
        super(material, type, properties, model);
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        // One extension object exists per item, so every wearer of this piece shares one renderer.
        consumer.accept(new IClientItemExtensions() {
            // Created on first use, so a dedicated server never builds the renderer.
            private NivatiumMageArmorRenderer renderer;

            @Override
            public @NotNull HumanoidModel<?> getHumanoidArmorModel(LivingEntity livingEntity, ItemStack itemStack, EquipmentSlot equipmentSlot, HumanoidModel<?> original) {
                if (this.renderer == null) {
                    this.renderer = new NivatiumMageArmorRenderer();
                }
                // The shared renderer is re-pointed at this entity, stack and slot on every call,
                // before it is returned. Skipping this would draw the previous wearer's state.
                this.renderer.prepForRender(livingEntity, itemStack, equipmentSlot, original);
                return this.renderer;
            }
        });
    }
}
