/*
 * Abstract binding of the store onboarding explainer layout. It has no view fields, and its
 * helpers inflate or bind through DataBindingUtil, yielding the generated subclass,
 * RewardsExplainerBinding.
 */
package com.bellavia;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.bellavia.ordering.R;

/** Generated-form binding base of layout fragment_rewards_store_onboarding_explainer (its fragment reads no views of it). */
public abstract class RewardsStoreOnboardingExplainerBinding extends ViewDataBinding {

    /**
     * The field count is passed through so the concrete subclass sets it; RewardsExplainerBinding
     * passes 0 because it watches nothing.
     */
    protected RewardsStoreOnboardingExplainerBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public static RewardsStoreOnboardingExplainerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_rewards_store_onboarding_explainer, root, attachToRoot);
    }

    public static RewardsStoreOnboardingExplainerBinding inflate(LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a container.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_rewards_store_onboarding_explainer, null, false);
    }

    public static RewardsStoreOnboardingExplainerBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
