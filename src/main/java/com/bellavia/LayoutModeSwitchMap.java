/*
 * Lookup table from State.Chain ordinals to case numbers 1 to 3 for SPREAD, SPREAD_INSIDE and
 * PACKED. Each entry is guarded against NoSuchFieldError, so a constant missing at run time leaves
 * its slot at 0.
 */
package com.bellavia;

import androidx.constraintlayout.core.state.State;

public abstract class LayoutModeSwitchMap {
    public static final int[] $SwitchMap$com$chipotle$ChainStyle = new int[State.Chain.values().length];

    static {
        try {
            $SwitchMap$com$chipotle$ChainStyle[State.Chain.SPREAD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$chipotle$ChainStyle[State.Chain.SPREAD_INSIDE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$chipotle$ChainStyle[State.Chain.PACKED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
