/*
 * Abstract data-binding base for the reward quick-add bottom sheet layout: it holds that layout's
 * views as final fields plus the quick-add view model variable, and its static methods get
 * instances through DataBindingUtil.
 */
package com.bellavia;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;
import android.view.View;
import com.bellavia.ordering.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.databinding.ViewDataBinding;

/** Generated-form binding base of layout fragment_reward_quick_add_bottom_sheet (views and variables its binding OrderInfoBinding uses). */
public abstract class OrderInfoBindingBase extends ViewDataBinding {
    public final View handleDivider;
    public final RecyclerView rvQuickAddRewards;
    public final TextView textView;
    public final View viewGrabber;
    public final ConstraintLayout layout;
    /**
     * Protected so the concrete binding can read and set it; nothing here assigns it.
     */
    protected com.bellavia.ordering.ui.fragment.bag.rewards.RewardQuickAddViewModel model;

    protected OrderInfoBindingBase(Object bindingComponent, View root, View handleDivider, RecyclerView rvQuickAddRewards, TextView textView, View viewGrabber, ConstraintLayout layout) {
        // The third argument is how many observable local fields the binding tracks, here one.
        super(bindingComponent, root, 1);
        this.handleDivider = handleDivider;
        this.rvQuickAddRewards = rvQuickAddRewards;
        this.textView = textView;
        this.viewGrabber = viewGrabber;
        this.layout = layout;
    }

    public static OrderInfoBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_reward_quick_add_bottom_sheet, root, attachToRoot);
    }

    public static OrderInfoBindingBase inflate(LayoutInflater inflater) {
        // Inflates with no parent and unattached, so the caller must add the root view itself.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_reward_quick_add_bottom_sheet, null, false);
    }

    /**
     * Wraps a view already inflated from this layout rather than inflating a new one.
     */
    public static OrderInfoBindingBase bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
