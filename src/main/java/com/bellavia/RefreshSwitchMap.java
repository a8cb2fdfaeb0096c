package com.bellavia;

public abstract class RefreshSwitchMap {
    // Maps LoadKind ordinals to the case labels of a switch statement.
    public static final int[] $SwitchMap$com$chipotle$LoadKind;

    static {
        // Ordinals not assigned stay 0, which matches no case label; the caught NoSuchFieldError
        // keeps the map usable if REFRESH is absent at runtime.
        int[] ordinals = new int[LoadKind.values().length];
        try {
            ordinals[LoadKind.REFRESH.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$chipotle$LoadKind = ordinals;
    }
}
