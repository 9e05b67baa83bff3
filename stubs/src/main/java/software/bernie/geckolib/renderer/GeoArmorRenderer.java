// Stand-in for GeckoLib's GeoArmorRenderer, for this mod's build and tests: draws the armor piece prepared for an entity.
package software.bernie.geckolib.renderer;

import java.io.IOException;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.model.GeoModel;

@SuppressWarnings("rawtypes")
public class GeoArmorRenderer<T extends Item & GeoItem> extends HumanoidModel {
    protected final GeoModel<T> model;
    protected T animatable;
    protected Entity currentEntity;
    protected ItemStack currentStack;
    protected EquipmentSlot currentSlot;

    public GeoArmorRenderer(GeoModel<T> model) {
        this.model = model;
    }

    @SuppressWarnings("unchecked")
    public void prepForRender(Entity entity, ItemStack stack, EquipmentSlot slot, HumanoidModel<?> baseModel) {
        if (entity == null || slot == null || baseModel == null) return;
        this.currentEntity = entity;
        this.currentStack = stack;
        this.currentSlot = slot;
        this.animatable = (T) stack.m_41720_();
    }

    /** Draws the piece last prepared by prepForRender; returns the printed line. */
    public String draw() throws IOException {
        if (animatable == null) throw new IllegalStateException("Nothing prepared to render");
        return GeoItemRenderer.draw(model, animatable, currentStack + " " + currentSlot + " on " + currentEntity.m_7755_().getString());
    }
}
