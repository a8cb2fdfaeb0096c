/*
 * Builds a table from SecureFlagPolicy ordinals to the case numbers 1 to 3 for use in switch
 * statements.
 */
package com.bellavia;

import androidx.compose.ui.window.SecureFlagPolicy;

public abstract class LedModeSwitchMap {
    public static final int[] $SwitchMap$com$chipotle$SecureFlagPolicy;

    public LedModeSwitchMap() {
        super();
    }

    static {
        int[] map = new int[SecureFlagPolicy.values().length];
        try {
            // Each entry is guarded on its own, so a constant missing at run time leaves its slot
            // at 0 instead of failing class setup.
            map[SecureFlagPolicy.SecureOff.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[SecureFlagPolicy.SecureOn.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[SecureFlagPolicy.Inherit.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$chipotle$SecureFlagPolicy = map;
    }
}
