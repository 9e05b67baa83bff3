// Stand-in for GeckoLib's GeckoLib, for this mod's build and tests.
package software.bernie.geckolib;

public class GeckoLib {
    /** Set by initialize(); GeckoLib renders nothing before it. */
    public static volatile boolean hasInitialized;

    public static void initialize() {
        hasInitialized = true;
    }
}
