package com.bellavia;

import androidx.paging.LoadType;

public abstract class RefreshSwitchMap {
    // Maps LoadKind ordinals to the case labels of a switch statement.
    public static final int[] $SwitchMap$com$chipotle$LoadKind;

    static {
        // Ordinals not assigned stay 0, which matches no case label; the caught NoSuchFieldError
        // keeps the map usable if REFRESH is absent at runtime.
        int[] ordinals = new int[LoadType.values().length];
        try {
            ordinals[LoadType.REFRESH.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$chipotle$LoadKind = ordinals;
    }
}
