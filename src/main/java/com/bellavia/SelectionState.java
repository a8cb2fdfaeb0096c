package com.bellavia;

/** Immutable pair of an int value and a flag. */
public final class SelectionState {
    public final int index;
    public final boolean enabled;

    // The first argument is accepted but not stored.
    public SelectionState(int unused, int index, boolean enabled) {
        // Both values are stored as given, with no range check on index.
        this.index = index;
        this.enabled = enabled;
    }
}
