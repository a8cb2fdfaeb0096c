/*
 * Maps four `SplitEvent` constants by ordinal to switch case numbers 1 through 4. A constant
 * missing at run time is skipped by catching `NoSuchFieldError`, and any unlisted constant stays
 * 0.
 */
package com.bellavia;

import io.split.android.client.events.SplitEvent;

public abstract class SdkStatusSwitchMapHolder {
    /**
     * Sized from `values()`, so every constant's ordinal is a valid index.
     */
    public static final int[] $SwitchMap$com$chipotle$SdkEvent = new int[SplitEvent.values().length];

    static {
        try {
            $SwitchMap$com$chipotle$SdkEvent[SplitEvent.SDK_READY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$SdkEvent[SplitEvent.SDK_READY_FROM_CACHE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$SdkEvent[SplitEvent.SDK_UPDATE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$SdkEvent[SplitEvent.SDK_READY_TIMED_OUT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
