package com.bellavia;

import org.koin.core.module.Module;

/**
 * The payment module under the name the Koin start loads it by: the one ConfiguredOptions builds.
 */
public abstract class PaymentModules {
    public static final Module module = ConfiguredOptions.options;
}
