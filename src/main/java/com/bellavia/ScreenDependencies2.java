package com.bellavia;
import androidx.lifecycle.LifecycleOwner;

/**
 * Keeps the three owners together; none is checked for null.
 */
public final class ScreenDependencies2 {
    public final LifecycleOwner first;
    public final SavedStateOwner second;
    public final ViewModelStoreOwner third;

    public ScreenDependencies2(LifecycleOwner lifecycleOwner, SavedStateOwner savedStateOwner, ViewModelStoreOwner viewModelStoreOwner) {
        this.first = lifecycleOwner;
        this.second = savedStateOwner;
        this.third = viewModelStoreOwner;
    }
}
