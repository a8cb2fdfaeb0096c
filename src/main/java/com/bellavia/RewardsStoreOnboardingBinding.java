/*
 * Abstract binding of the store onboarding layout, exposing its reward category list. The inflate
 * and bind helpers go through DataBindingUtil, which returns the layout's generated binding typed
 * as this base.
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
 * Generated-form binding base of layout fragment_rewards_store_onboarding: the list of reward
 * categories.
 */
public abstract class RewardsStoreOnboardingBinding extends ViewDataBinding {
    public final RecyclerView rvRewardsCategories;

    protected RewardsStoreOnboardingBinding(Object bindingComponent, View root, RecyclerView rvRewardsCategories) {
        // Zero local fields: the layout observes no observable objects.
        super(bindingComponent, root, 0);
        this.rvRewardsCategories = rvRewardsCategories;
    }

    public static RewardsStoreOnboardingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout params and the view is not added to
        // it.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_rewards_store_onboarding, root, attachToRoot);
    }

    public static RewardsStoreOnboardingBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_rewards_store_onboarding, null, false);
    }

    public static RewardsStoreOnboardingBinding bind(View view) {
        // Returns the binding already attached to the view, or creates one if none exists.
        return DataBindingUtil.bind(view);
    }
}
