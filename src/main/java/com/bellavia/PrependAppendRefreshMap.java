/*
 * Maps LoadType ordinals to switch case numbers PREPEND=1, APPEND=2, REFRESH=3. Any other constant
 * stays 0. Each NoSuchFieldError catch lets a missing constant leave its entry at 0 instead of
 * failing class initialisation.
 */
package com.bellavia;

import androidx.paging.LoadType;

public abstract class PrependAppendRefreshMap {
    public static final int[] $SwitchMap$com$chipotle$PageLoadType;

    static {
        int[] is = new int[LoadType.values().length];
        try {
            is[LoadType.PREPEND.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[LoadType.APPEND.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[LoadType.REFRESH.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$chipotle$PageLoadType = is;
    }
}
