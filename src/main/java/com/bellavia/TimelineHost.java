/*
 * Contract for a host of timeline listeners that also holds a settable, readable PermissionState
 * and can be reset.
 */
package com.bellavia;

public interface TimelineHost {
    void addListener(TimelineListener listener);

    void removeListener(TimelineListener listener);

    void reset();

    void setState(PermissionState state);

    PermissionState getState2();
}
