/*
 * Maps each LoadType ordinal to a small case number: REFRESH 1, PREPEND 2, APPEND 3, and 0 for
 * every other slot.
 */
package com.bellavia;

import androidx.paging.LoadType;

public abstract class LoadStateMapping {
    // Maps PageLoadType ordinals to switch case indices.
    public static final int[] $SwitchMap$com$chipotle$PageLoadType;

    static {
        int[] switchMap = new int[LoadType.values().length];
        // Each constant is set in its own try block, so a missing constant leaves only its own
        // slot at 0 and the others are still filled.
        try {
            switchMap[LoadType.REFRESH.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[LoadType.PREPEND.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[LoadType.APPEND.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$chipotle$PageLoadType = switchMap;
    }
}
