// Stand-in for GeckoLib's GeoItem, for this mod's build and tests.
package software.bernie.geckolib.animatable;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

public interface GeoItem extends GeoAnimatable {
}
