package com.bellavia;

import org.koin.core.module.Module;

/**
 * The build-flavour module under the name the Koin start loads it by: the one
 * BuildFlavorSelector builds (FlavorDefinitions).
 */
public abstract class FeatureFlagModules {
    public static final Module module = BuildFlavorSelector.defaultConfig;
}
