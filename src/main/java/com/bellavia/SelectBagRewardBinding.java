/*
 * Keeps the bag-reward selection layout's three views, so a fragment can reach them without
 * looking each one up. The inflate methods build the layout and its binding through
 * DataBindingUtil, and bind wraps a root view that is already inflated. It declares no binding
 * variables.
 */
package com.bellavia;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.bellavia.ordering.R;
import com.bellavia.ordering.ui.view.ChipotleMotionLayout;

/**
 * Generated-form binding base of layout fragment_select_bag_reward_fragment: the list of rewards to
 * apply to the bag.
 */
public abstract class SelectBagRewardBinding extends ViewDataBinding {
    public final RecyclerView rvBagRewards;
    public final ChipotleMotionLayout motionLayout;
    public final View divider;

    protected SelectBagRewardBinding(Object bindingComponent, View root, RecyclerView rvBagRewards, ChipotleMotionLayout motionLayout, View divider) {
        // Zero local field observers, since the layout binds no observable variables.
        super(bindingComponent, root, 0);
        this.rvBagRewards = rvBagRewards;
        this.motionLayout = motionLayout;
        this.divider = divider;
    }

    public static SelectBagRewardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_select_bag_reward_fragment, root, attachToRoot);
    }

    /**
     * Passes no parent, so the view is neither attached nor given a container's layout params.
     */
    public static SelectBagRewardBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_select_bag_reward_fragment, null, false);
    }

    public static SelectBagRewardBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
