package com.bellavia;

public abstract class StatusSwitchMap2 {
    // Map enum ordinals to switch case indexes.
    public static final int[] $SwitchMap$com$chipotle$RedirectStatus;
    public static final int[] $SwitchMap$com$chipotle$FocusStatus;

    static {
        // Case indexes start at 1. A constant absent at run time leaves its slot 0 instead of
        // aborting class initialization.
        int[] ordinals = new int[RedirectStatus.values().length];
        try {
            ordinals[RedirectStatus.None.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[RedirectStatus.Redirected.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[RedirectStatus.Cancelled.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[RedirectStatus.RedirectCancelled.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$chipotle$RedirectStatus = ordinals;
        // A separate table for FocusStatus, built the same way; its indexes are independent of
        // RedirectStatus.
        int[] focusOrdinals = new int[FocusStatus.values().length];
        try {
            focusOrdinals[FocusStatus.Active.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            focusOrdinals[FocusStatus.Captured.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            focusOrdinals[FocusStatus.ActiveParent.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            focusOrdinals[FocusStatus.Inactive.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$chipotle$FocusStatus = focusOrdinals;
    }
}
