/*
 * Declares two operations on a slot: updating it with an object, and rendering composable content
 * for an object with a composer and a changed mask.
 */
package com.bellavia;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.Composer;

public interface ComposableSlot2 {
    void update(Object obj);

    void renderContent(Object obj, ComposableLambda composableContent3, Composer composer, int changed);
}
