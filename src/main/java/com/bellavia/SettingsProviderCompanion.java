package com.bellavia;

/**
 * Companion object of SettingsProvider (SettingsProvider.Companion); it carries no state.
 */
public final class SettingsProviderCompanion {
    public static final SettingsProviderCompanion INSTANCE = new SettingsProviderCompanion();

    private SettingsProviderCompanion() {
    }
}
