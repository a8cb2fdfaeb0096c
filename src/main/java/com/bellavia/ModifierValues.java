/*
 * Reads a child's parent data as a ResultState and derives its weight, giving null and then 0 when
 * the data is anything else.
 */
package com.bellavia;

import androidx.compose.ui.layout.IntrinsicMeasurable;

public abstract class ModifierValues {
    public static final ResultState getResultState(IntrinsicMeasurable child) {
        Object stateValue = child.getParentData();
        return stateValue instanceof ResultState ? (ResultState) stateValue : null;
    }

    public static final float getStateValue(ResultState state) {
        return state != null ? state.getWeight() : 0f;
    }
}
