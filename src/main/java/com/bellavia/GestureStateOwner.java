/*
 * Focus-state contract: implementers must supply isFocused and setFocus, while callback
 * registration and bounds updates default to doing nothing.
 */
package com.bellavia;

import androidx.compose.ui.geometry.Rect;

public interface GestureStateOwner {
    default void addCallback(StateCallback callback) {}

    default void removeCallback(StateCallback callback) {}

    boolean isFocused();

    default void onBoundsChanged(Rect bounds) {}

    void setFocus(boolean focused);
}
