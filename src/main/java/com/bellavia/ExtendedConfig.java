/*
 * Adds no state to BaseConfig. Its second constructor builds an instance from an existing
 * BaseConfig.
 */
package com.bellavia;

public final class ExtendedConfig extends BaseConfig {

    public ExtendedConfig() {
    }

    public ExtendedConfig(BaseConfig baseConfig) {
        super(baseConfig);
    }
}
