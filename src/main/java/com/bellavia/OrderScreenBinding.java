/*
 * Data-binding class holding final references to an action button, an item list and an empty-state
 * view, plus a mutable view-model field.
 */
package com.bellavia;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bellavia.ordering.ui.view.ChipotleButton;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public abstract class OrderScreenBinding extends ViewDataBinding {
    public final ChipotleButton actionButton;
    public final RecyclerView itemList;
    public final View emptyView;
    public OrderListViewModel contentBinder;

    public OrderScreenBinding(DataBindingComponent component, View view, ChipotleButton button, RecyclerView recycler, View empty) {
        // A local field count of 0 means this binding reserves no observable-field tracking.
        super(component, view, 0);
        this.actionButton = button;
        this.itemList = recycler;
        this.emptyView = empty;
    }
}
