/*
 * Abstract binding of the rewards history layout, exposing the history list and the toolbar
 * background view. The static helpers go through DataBindingUtil, which returns the layout's
 * generated concrete binding typed as this base class.
 */
package com.bellavia;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.bellavia.ordering.R;

/**
 * Generated-form binding base of layout fragment_rewards_history: the rewards history list and the
 * toolbar background that follows its scroll.
 */
public abstract class RewardsHistoryBinding2 extends ViewDataBinding {
    public final RecyclerView rvRewardsHistory;
    public final View toolbarBackground;

    protected RewardsHistoryBinding2(Object bindingComponent, View root, RecyclerView rvRewardsHistory, View toolbarBackground) {
        // Zero local fields: this layout observes no observable objects.
        super(bindingComponent, root, 0);
        this.rvRewardsHistory = rvRewardsHistory;
        this.toolbarBackground = toolbarBackground;
    }

    public static RewardsHistoryBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout params and the view is not added to
        // it.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_rewards_history, root, attachToRoot);
    }

    public static RewardsHistoryBinding2 inflate(LayoutInflater inflater) {
        // Without a parent, the inflated root gets no layout params from a container.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_rewards_history, null, false);
    }

    public static RewardsHistoryBinding2 bind(View view) {
        // DataBindingUtil returns the binding already attached to this view, or creates one if
        // none exists.
        return DataBindingUtil.bind(view);
    }
}
