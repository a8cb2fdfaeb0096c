package com.bellavia;

/**
 * Owner that exposes a saved-state registry as well as a lifecycle.
 */
public interface SavedStateOwner extends LifecycleSource {
    SavedStateStore getSavedStateRegistry();
}
