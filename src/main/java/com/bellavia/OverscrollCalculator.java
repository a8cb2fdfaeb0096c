package com.bellavia;

import androidx.compose.foundation.gestures.BringIntoViewSpec;

public interface OverscrollCalculator {
    BringIntoViewSpec.Companion lifecycleToLegacy = BringIntoViewSpec.Companion;

    /**
     * Returns 0 while f2 + f stays on the allowed side of f3. Otherwise it returns the overshoot,
     * capped at f. For example, f=10, f2=95, f3=100 gives 5.
     */
    default float computeOverscroll(float f, float f2, float f3) {
        lifecycleToLegacy.getClass();
        float f4 = f2 + f;
        if ((f >= 0.0f && f4 <= f3) || (f < 0.0f && f4 > f3)) {
            return 0.0f;
        }
        float abs = Math.abs(f);
        float f5 = f4 - f3;
        if (abs < Math.abs(f5)) {
            return f;
        }
        return f5;
    }
}
