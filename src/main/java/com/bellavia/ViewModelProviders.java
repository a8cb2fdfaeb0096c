/*
 * The owner must also be a ViewModelStoreOwner, whose store backs the provider; otherwise the cast
 * throws ClassCastException.
 */
package com.bellavia;
import androidx.lifecycle.LifecycleOwner;

public abstract class ViewModelProviders {
    public static ScopedViewModelProvider createViewModelProvider(LifecycleOwner lifecycleOwner) {
        return new ScopedViewModelProvider(lifecycleOwner, ((ViewModelStoreOwner) lifecycleOwner).getViewModelStore());
    }
}
