/*
 * Maps ProviderStatus ordinals to switch labels 1, 2 and 3 for installed, recoverable error and
 * error; every other constant keeps 0.
 */
package com.bellavia;

public abstract class StatusSwitchMap {
    public static final int[] $SwitchMap$com$chipotle$ProviderInstallStatus;

    static {
        int[] values = new int[ProviderStatus.values().length];
        // Each assignment is guarded alone, so one constant missing at runtime skips only its own
        // entry.
        try {
            values[ProviderStatus.PROVIDER_INSTALLED.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            values[ProviderStatus.PROVIDER_RECOVERABLE_ERROR.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            values[ProviderStatus.PROVIDER_ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$com$chipotle$ProviderInstallStatus = values;
    }
}
