/*
 * Maps each AppUserType ordinal to a switch case number. University gets 1 and every other ordinal
 * stays 0; a constant missing at runtime is skipped.
 */
package com.bellavia;

public abstract class CustomerSegmentSwitchMap {
    public static final int[] $SwitchMap$com$chipotle$CustomerSegment;

    static {
        int[] lArray = new int[AppUserType.values().length];
        try {
            lArray[AppUserType.University.ordinal()] = 1;
        } catch (NoSuchFieldError nothing) {
        }
        $SwitchMap$com$chipotle$CustomerSegment = lArray;
    }
}
