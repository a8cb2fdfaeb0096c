package com.bellavia;

/**
 * Like the other map, but REFRESH takes index 1, followed by PREPEND and APPEND.
 */
public abstract class RefreshPrependAppendMap {
    public static final int[] $SwitchMap$com$chipotle$PageLoadType;

    static {
        int[] is = new int[PageLoadType.values().length];
        try {
            is[PageLoadType.REFRESH.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[PageLoadType.PREPEND.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[PageLoadType.APPEND.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$chipotle$PageLoadType = is;
    }
}
