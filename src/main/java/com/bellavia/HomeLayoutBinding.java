/*
 * Data binding for a layout with no bindable variables. It tracks only a dirty flag: executing
 * bindings clears the flag, and invalidating sets it and requests a rebind.
 */
package com.bellavia;

import android.util.SparseIntArray;
import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bellavia.ordering.R;
import androidx.databinding.DataBindingComponent;

public final class HomeLayoutBinding extends TopLevelHomeFragmentBinding {
    public static final SparseIntArray viewIdToIndex;
    public long dirtyFlags;

    static {
        // Maps the nav host fragment id to index 1 and the bottom navigation id to index 2.
        final SparseIntArray sparseIntArray = new SparseIntArray();
        (viewIdToIndex = sparseIntArray).put(R.id.top_level_home_nav_host_fragment, 1);
        sparseIntArray.put(R.id.bottom_navigation_view, 2);
    }

    public HomeLayoutBinding(final DataBindingComponent componentBinding, final View view, final ComposeView composeView, final ConstraintLayout constraintLayout) {
        super(componentBinding, view, composeView, constraintLayout);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Every access to dirtyFlags holds this binding's lock, so a check and an update never
            // interleave.
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        // With no observed fields, no field change ever marks the binding dirty.
        return false;
    }

    @Override
    public final boolean setVariable(final int n, final Object o) {
        // Returns true for any variable id and value and stores nothing.
        return true;
    }
}
