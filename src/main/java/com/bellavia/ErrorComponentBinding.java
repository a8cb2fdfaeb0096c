package com.bellavia;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding that exposes a recycler view from the layout; the base gets 0 with the root view.
 */
public abstract class ErrorComponentBinding extends BindingHolder {
    public final RecyclerView recyclerView;

    public ErrorComponentBinding(BindingComponent bindingComponent, View view, RecyclerView recyclerView) {
        super(0, view, bindingComponent);
        this.recyclerView = recyclerView;
    }
}
