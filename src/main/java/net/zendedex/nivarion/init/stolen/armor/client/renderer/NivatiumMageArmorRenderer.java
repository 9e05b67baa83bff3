/*
 * Connects the mage armor to GeckoLib's armor renderer by giving it a new NivatiumMageArmorModel,
 * which supplies every resource path the renderer draws from.
 */
package net.zendedex.nivarion.init.stolen.armor.client.renderer;

import net.zendedex.nivarion.init.stolen.armor.client.model.NivatiumMageArmorModel;
import net.zendedex.nivarion.init.stolen.armor.custom.NivatiumMageArmor;

import software.bernie.geckolib.renderer.GeoArmorRenderer;

public class NivatiumMageArmorRenderer extends GeoArmorRenderer<NivatiumMageArmor> {
    public NivatiumMageArmorRenderer() {

        super(new NivatiumMageArmorModel());
    }
}
