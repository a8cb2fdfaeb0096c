/*
 * Holds a Koin module that FlavorDefinitions fills once at class load, and picks a
 * ServiceEnvironment for the build flavor. createFlavorConfig compares "release" with each
 * BuildFlavor key in a fixed order and returns on the first match, so if two flavors share a key,
 * the earlier check wins.
 */
package com.bellavia;

import org.koin.core.module.Module;

public abstract class BuildFlavorSelector {
    public static final Module defaultConfig;

    static {
        // The module is fully populated by the factory before it is published to defaultConfig.
        FlavorDefinitions factory = new FlavorDefinitions();
        Module registry = new Module(false);
        factory.invoke(registry);
        defaultConfig = registry;
    }

    // The flavor key is the constant "release"; the source argument is not read.
    public static final ServiceEnvironment createFlavorConfig(FlavorSettings source) {
        // RELEASE_DEBUG is checked before RELEASE, and both yield ServiceEnvironment(3).
        if ("release".equals(BuildFlavor.RELEASE_DEBUG.getKey())) {
            return new ServiceEnvironment(3);
        }
        if ("release".equals(BuildFlavor.RELEASE.getKey())) {
            return new ServiceEnvironment(3);
        }
        if ("release".equals(BuildFlavor.PREPROD.getKey())) {
            return new ServiceEnvironment(2);
        }
        if ("release".equals(BuildFlavor.INT.getKey())) {
            return new ServiceEnvironment(1);
        }
        if ("release".equals(BuildFlavor.QA.getKey())) {
            return new ServiceEnvironment(4);
        }
        if ("release".equals(BuildFlavor.DEBUG.getKey())) {
            return new ServiceEnvironment(0);
        }
        if ("release".equals(BuildFlavor.LEAK_CANARY.getKey())) {
            // LEAK_CANARY is the only case that returns a LeakCanaryEnvironment, which must be
            // assignable to ServiceEnvironment.
            return new LeakCanaryEnvironment(1);
        }
        if ("release".equals(BuildFlavor.DEV.getKey())) {
            return new ServiceEnvironment(1);
        }
        // Reached only when no listed flavor key equals "release".
        throw new IllegalArgumentException("unknown build flavor: release");
    }
}
