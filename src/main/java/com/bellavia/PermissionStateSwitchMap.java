/*
 * Lookup table from TrackingConsent ordinal to a switch case number, where GRANTED maps to 1 and
 * every other slot stays 0.
 */
package com.bellavia;

import com.datadog.android.privacy.TrackingConsent;

public abstract class PermissionStateSwitchMap {
    public static final int[] $SwitchMap$com$chipotle$PermissionState;

    static {
        int[] is = new int[TrackingConsent.values().length];
        try {
            is[TrackingConsent.GRANTED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$chipotle$PermissionState = is;
    }
}
