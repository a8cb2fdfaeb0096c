/*
 * Abstract data binding base that exposes the feature-flag RecyclerView. The 0 passed to
 * ViewDataBinding is the number of observable local fields.
 */
package com.bellavia;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public abstract class FragmentFeatureFlagsBinding extends ViewDataBinding {
    public final RecyclerView rvFeatureFlags;

    public FragmentFeatureFlagsBinding(DataBindingComponent bindingComponent, View view, RecyclerView recyclerView) {
        super(bindingComponent, view, 0);
        this.rvFeatureFlags = recyclerView;
    }
}
