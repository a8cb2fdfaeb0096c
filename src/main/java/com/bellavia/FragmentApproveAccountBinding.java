package com.bellavia;

import com.bellavia.ordering.ui.view.ChipotleButtonV2;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import com.bellavia.ordering.ui.view.PagerIndicator;
import com.bellavia.ordering.R;
import android.view.View;
import androidx.databinding.ViewDataBinding;
import android.view.ViewGroup;
import androidx.viewpager2.widget.ViewPager2;

/** Generated-form binding base of layout fragment_rewards_onboarding (views and variables its binding FragmentRewardsOnboardingBinding uses). */
public abstract class FragmentApproveAccountBinding extends ViewDataBinding {
    public final ChipotleButtonV2 view4;
    public final ChipotleButtonV2 view2;
    public final ChipotleButtonV2 view1;
    public final ChipotleButtonV2 view3;
    public final PagerIndicator pagerIndicator;
    public final ViewPager2 vpPager;

    protected FragmentApproveAccountBinding(Object bindingComponent, View root, ChipotleButtonV2 view4, ChipotleButtonV2 view2, ChipotleButtonV2 view1, ChipotleButtonV2 view3, PagerIndicator pagerIndicator, ViewPager2 vpPager) {
        super(bindingComponent, root, 3);
        this.view4 = view4;
        this.view2 = view2;
        this.view1 = view1;
        this.view3 = view3;
        this.pagerIndicator = pagerIndicator;
        this.vpPager = vpPager;
    }

    public static FragmentApproveAccountBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_rewards_onboarding, root, attachToRoot);
    }

    public static FragmentApproveAccountBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_rewards_onboarding, null, false);
    }

    public static FragmentApproveAccountBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
