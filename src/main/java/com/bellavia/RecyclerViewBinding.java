package com.bellavia;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding that exposes its single recycler view; it starts with zero local field observers.
 */
public abstract class RecyclerViewBinding extends BindingUtils {
    public final RecyclerView recyclerView;

    public RecyclerViewBinding(BindingComponent bindingComponent, View view, RecyclerView recyclerView) {
        super(0, view, bindingComponent);
        this.recyclerView = recyclerView;
    }
}
