/*
 * Timestamped value with a mutable ClockState; it is not retained unless an implementer overrides
 * isRetained.
 */
package com.bellavia;

public interface ClockedValue {
    default boolean isRetained() {
        return false;
    }

    ClockState getState();
    void setState(ClockState state);
    long getTimestamp();
}
