/*
 * Abstract data-binding base for a layout with one RecyclerView exposed as rvActions; it passes
 * zero as the count of observable local fields.
 */
package com.bellavia;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public abstract class RecyclerViewBinding extends ViewDataBinding {
    public final RecyclerView rvActions;

    public RecyclerViewBinding(DataBindingComponent bindingComponent, View view, RecyclerView rvActions) {
        super(bindingComponent, view, 0);
        this.rvActions = rvActions;
    }
}
