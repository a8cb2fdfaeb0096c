/*
 * Data-binding base for a layout that exposes a RecyclerView as rvActions; it declares zero
 * observable local fields to ViewDataBinding.
 */
package com.bellavia;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public abstract class ErrorComponentBinding extends ViewDataBinding {
    public final RecyclerView rvActions;

    public ErrorComponentBinding(DataBindingComponent bindingComponent, View view, RecyclerView rvActions) {
        super(bindingComponent, view, 0);
        this.rvActions = rvActions;
    }
}
