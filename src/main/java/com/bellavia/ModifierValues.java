package com.bellavia;

public abstract class ModifierValues {
    public static final ResultState getResultState(LayoutChild child) {
        Object stateValue = child.getData();
        // Anything other than a ResultState, including null data, yields null rather than a cast
        // failure.
        return stateValue instanceof ResultState ? (ResultState) stateValue : null;
    }

    public static final float getStateValue(ResultState state) {
        // A missing state reads as zero, so callers need no null check.
        return state != null ? state.value : 0f;
    }
}
