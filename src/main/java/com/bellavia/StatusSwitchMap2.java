/*
 * Two static lookup tables, one over CustomDestinationResult ordinals and one over FocusStateImpl
 * ordinals. Each maps its four listed constants to case numbers 1 through 4 in the order written.
 */
package com.bellavia;

import androidx.compose.ui.focus.CustomDestinationResult;
import androidx.compose.ui.focus.FocusStateImpl;

public abstract class StatusSwitchMap2 {
    // Map enum ordinals to switch case indexes.
    public static final int[] $SwitchMap$com$chipotle$RedirectStatus;
    public static final int[] $SwitchMap$com$chipotle$FocusStatus;

    static {
        // The array is sized from the enum at run time, so any constant not listed keeps 0, which
        // matches none of the case numbers 1 to 4.
        int[] ordinals = new int[CustomDestinationResult.values().length];
        try {
            // Each assignment has its own try, so a constant missing at run time throws
            // NoSuchFieldError. The error is swallowed, that slot stays 0, and the remaining
            // entries are still filled.
            ordinals[CustomDestinationResult.None.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[CustomDestinationResult.Redirected.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[CustomDestinationResult.Cancelled.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[CustomDestinationResult.RedirectCancelled.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$chipotle$RedirectStatus = ordinals;
        // A separate table for FocusStateImpl, built the same way; its indexes are independent of
        // CustomDestinationResult.
        int[] focusOrdinals = new int[FocusStateImpl.values().length];
        try {
            focusOrdinals[FocusStateImpl.Active.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            focusOrdinals[FocusStateImpl.Captured.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            focusOrdinals[FocusStateImpl.ActiveParent.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            focusOrdinals[FocusStateImpl.Inactive.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$chipotle$FocusStatus = focusOrdinals;
    }
}
