/*
 * Maps each SecureFlagPolicy ordinal to a switch case number: SecureOff 1, SecureOn 2, Inherit 3,
 * with any other ordinal left at 0.
 */
package com.bellavia;

import androidx.compose.ui.window.SecureFlagPolicy;

public abstract class SecurePolicyMapping {
    public static final int[] $SwitchMap$com$chipotle$SecurePolicy;

    static {
        int[] is = new int[SecureFlagPolicy.values().length];
        try {
            is[SecureFlagPolicy.SecureOff.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[SecureFlagPolicy.SecureOn.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[SecureFlagPolicy.Inherit.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$chipotle$SecurePolicy = is;
    }
}
