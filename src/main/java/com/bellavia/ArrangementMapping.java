/*
 * Builds a lookup from each State.Chain ordinal to a case number: SPREAD 1, SPREAD_INSIDE 2,
 * PACKED 3, any other constant 0.
 */
package com.bellavia;

import androidx.constraintlayout.core.state.State;

public abstract class ArrangementMapping {
    public static final int[] $SwitchMap$com$chipotle$ChainMode = new int[State.Chain.values().length];

    static {
        // Each NoSuchFieldError catch lets the table still build if that constant is missing from
        // the enum at run time.
        try {
            $SwitchMap$com$chipotle$ChainMode[State.Chain.SPREAD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$ChainMode[State.Chain.SPREAD_INSIDE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$ChainMode[State.Chain.PACKED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
