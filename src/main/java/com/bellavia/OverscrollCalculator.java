package com.bellavia;

import androidx.compose.foundation.gestures.BringIntoViewSpec;

public interface OverscrollCalculator {
    BringIntoViewSpec.Companion lifecycleToLegacy = BringIntoViewSpec.Companion;

    /**
     * Returns 0 while position + delta stays on the allowed side of limit. Otherwise it returns the overshoot,
     * capped at delta. For example, delta=10, position=95, limit=100 gives 5.
     */
    default float computeOverscroll(float delta, float position, float limit) {
        lifecycleToLegacy.getClass();
        float target = position + delta;
        if ((delta >= 0.0f && target <= limit) || (delta < 0.0f && target > limit)) {
            return 0.0f;
        }
        float abs = Math.abs(delta);
        float overshoot = target - limit;
        if (abs < Math.abs(overshoot)) {
            return delta;
        }
        return overshoot;
    }
}
