/*
 * Interface with no methods that exposes SettingsProviderCompanion.INSTANCE as its Companion
 * constant.
 */
package com.bellavia;

public interface SettingsProvider {
    SettingsProviderCompanion Companion = SettingsProviderCompanion.INSTANCE;
}
