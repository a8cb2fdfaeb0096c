/*
 * Table from LottieCancellationBehavior ordinals to switch case numbers: OnIterationFinish maps to
 * 1 and every other constant stays 0.
 */
package com.bellavia;

import com.airbnb.lottie.compose.LottieCancellationBehavior;

public abstract class LoopEventSwitchMap {
    // Maps LoopEvent ordinals to switch case indexes.
    public static final int[] $SwitchMap$com$chipotle$LoopEvent;

    static {
        int[] ordinals = new int[LottieCancellationBehavior.values().length];
        try {
            // If this constant is absent at run time, NoSuchFieldError is swallowed and the slot
            // stays 0.
            ordinals[LottieCancellationBehavior.OnIterationFinish.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$chipotle$LoopEvent = ordinals;
    }
}
