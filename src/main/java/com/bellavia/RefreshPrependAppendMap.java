/*
 * Maps LoadType ordinals to case numbers REFRESH=1, PREPEND=2, APPEND=3. The numbering differs
 * from PrependAppendRefreshMap, so a switch must use the table it was written against.
 */
package com.bellavia;

import androidx.paging.LoadType;

public abstract class RefreshPrependAppendMap {
    public static final int[] $SwitchMap$com$chipotle$PageLoadType;

    static {
        int[] is = new int[LoadType.values().length];
        try {
            is[LoadType.REFRESH.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[LoadType.PREPEND.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[LoadType.APPEND.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$chipotle$PageLoadType = is;
    }
}
