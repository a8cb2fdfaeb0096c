package com.bellavia;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentFeatureFlagsBinding extends BindingHolder {
    public final RecyclerView recyclerView;

    /**
     * Keeps the passed RecyclerView. The root view and component go to the superclass.
     */
    public FragmentFeatureFlagsBinding(BindingComponent bindingComponent, View view, RecyclerView recyclerView) {
        super(0, view, bindingComponent);
        this.recyclerView = recyclerView;
    }
}
