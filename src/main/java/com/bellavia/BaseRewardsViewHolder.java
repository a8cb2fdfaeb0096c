/*
 * Abstract data-binding holder for a meal-selector layout with a title, an icon, a subtitle, two
 * image buttons and a RecyclerView. The constructor stores each widget and passes a local field
 * count of 2 to ViewDataBinding.
 */
package com.bellavia;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public abstract class BaseRewardsViewHolder extends ViewDataBinding {
    /**
     * The constructor does not set this bound view model slot, so it is null until it is assigned
     * after inflation.
     */
    public com.bellavia.ordering.ui.fragment.nestedgroup.NestedGroupMealSelectorViewModel adapter;
    public final TextView title;
    public final ImageView icon;
    public final TextView subtitle;
    public final ImageButton primaryButton;
    public final ImageButton secondaryButton;
    public final RecyclerView rvMealSelector;
    public final View container;

    public BaseRewardsViewHolder(DataBindingComponent bindingComponent, View view, ImageButton primaryButton, ImageButton secondaryButton, ImageView icon, RecyclerView recyclerView, TextView title, TextView subtitle, View container) {
        super(bindingComponent, view, 2);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.icon = icon;
        this.rvMealSelector = recyclerView;
        this.title = title;
        this.subtitle = subtitle;
        this.container = container;
    }
}
