/*
 * Maps each DeliveryStatus ordinal to a switch case number: DELIVERED to 1, UNDELIVERED to 2 and
 * FAILURE to 3, with any other constant left at 0.
 */
package com.bellavia;

import com.bugsnag.android.DeliveryStatus;

public abstract class DeliveryStatusSwitchMap2 {
    public static final int[] $SwitchMap$com$chipotle$DeliveryStatus;

    static {
        int[] iArr = new int[DeliveryStatus.values().length];
        iArr[DeliveryStatus.DELIVERED.ordinal()] = 1;
        iArr[DeliveryStatus.UNDELIVERED.ordinal()] = 2;
        iArr[DeliveryStatus.FAILURE.ordinal()] = 3;
        $SwitchMap$com$chipotle$DeliveryStatus = iArr;
    }
}
