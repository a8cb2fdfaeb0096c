/*
 * Kotlin no-argument function that reports whether a scroll state can still move, boxed as a
 * Boolean. Mode 0 asks whether the value is below the maximum, meaning there is room to scroll
 * forward. Any other mode asks whether the value is above zero, meaning there is room to scroll
 * back.
 */
package com.bellavia;

import androidx.compose.foundation.ScrollState;
import kotlin.jvm.functions.Function0;

public final class BufferCondition implements Function0 {
    public final int mode;
    public final ScrollState buffer;

    public BufferCondition(ScrollState scrollState, int mode) {
        this.mode = mode;
        this.buffer = scrollState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (mode) {
            case 0:
                ScrollState scrollState = this.buffer;
                return Boolean.valueOf(scrollState.getValue() < scrollState.getMaxValue());
            default:
                // Every mode other than 0 lands here, so mode 1 and mode 5 behave the same.
                return Boolean.valueOf(this.buffer.getValue() > 0);
        }
    }
}
