/*
 * A lifecycle owner that also exposes a SavedStateRegistry.
 */
package com.bellavia;

import androidx.lifecycle.LifecycleOwner;
import androidx.savedstate.SavedStateRegistry;

public interface SavedStateOwner extends LifecycleOwner {
    SavedStateRegistry getSavedStateRegistry();
}
