// Stand-in for GeckoLib's AnimatableManager, for this mod's build and tests.
package software.bernie.geckolib.core.animation;

public class AnimatableManager {
    public static final class ControllerRegistrar {
    }
}
