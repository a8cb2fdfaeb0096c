/*
 * Holds a lifecycle owner, a saved state registry owner and a view model store owner together,
 * stored as given without checks.
 */
package com.bellavia;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.savedstate.SavedStateRegistryOwner;

public final class ScreenDependencies2 {
    public final LifecycleOwner first;
    public final SavedStateRegistryOwner second;
    public final ViewModelStoreOwner third;

    public ScreenDependencies2(LifecycleOwner lifecycleOwner, SavedStateRegistryOwner savedStateOwner, ViewModelStoreOwner viewModelStoreOwner) {
        this.first = lifecycleOwner;
        this.second = savedStateOwner;
        this.third = viewModelStoreOwner;
    }
}
