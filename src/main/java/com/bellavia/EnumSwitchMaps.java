/*
 * Builds tables that map enum ordinals to small case numbers, so switch statements can branch on
 * LayoutDirection and FocusStateImpl values. Each table is sized to its enum's value count, and a
 * slot not assigned here stays 0. Each assignment ignores NoSuchFieldError, so a constant missing
 * at run time leaves its slot 0 instead of failing class initialization.
 */
package com.bellavia;

import androidx.compose.ui.focus.FocusStateImpl;
import androidx.compose.ui.unit.LayoutDirection;

public abstract class EnumSwitchMaps {
    public static final int[] $SwitchMap$com$chipotle$LayoutDirection;
    public static final int[] $SwitchMap$com$chipotle$FocusStateKind;

    static {
        // Ltr maps to case 1 and Rtl to case 2.
        int[] directions = new int[LayoutDirection.values().length];
        try {
            directions[LayoutDirection.Ltr.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            directions[LayoutDirection.Rtl.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$com$chipotle$LayoutDirection = directions;
        // Active maps to 1, ActiveParent to 2, Captured to 3 and Inactive to 4.
        int[] focusStates = new int[FocusStateImpl.values().length];
        try {
            focusStates[FocusStateImpl.Active.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            focusStates[FocusStateImpl.ActiveParent.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            focusStates[FocusStateImpl.Captured.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            focusStates[FocusStateImpl.Inactive.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$com$chipotle$FocusStateKind = focusStates;
    }
}
