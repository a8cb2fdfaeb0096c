/*
 * Holds one ConfigOption in a final field set at construction.
 */
package com.bellavia;

public final class ConfigHolder5 {
    public final ConfigOption option;

    public ConfigHolder5(ConfigOption option) {
        this.option = option;
    }
}
