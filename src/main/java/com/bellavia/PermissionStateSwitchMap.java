package com.bellavia;

public abstract class PermissionStateSwitchMap {
    /**
     * Maps PermissionState ordinals to switch case numbers; unmapped states stay 0 and go to the
     * default branch.
     */
    public static final int[] $SwitchMap$com$chipotle$PermissionState;

    static {
        int[] is = new int[PermissionState.values().length];
        try {
            is[PermissionState.GRANTED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$chipotle$PermissionState = is;
    }
}
