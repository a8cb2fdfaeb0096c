package com.bellavia;

/**
 * Holds one shared DelegatingHolder built once, when the class is initialized.
 */
public abstract class ConfigHolder2 {
    public static final DelegatingHolder config;

    static {
        // Reading the field makes sure ConfigDefaults is initialized first
        int defaultsValue = ConfigDefaults.value;
        config = new DelegatingHolder(new SdkAndUiHelper(), 29);
    }
}
