/*
 * Holds the rewards onboarding layout's views and the ProfileViewModel3 bound to them: four
 * buttons, the pager and its pager indicator. The static inflate and bind methods go through
 * DataBindingUtil with fragment_rewards_onboarding. The constructor only stores the views it is
 * handed.
 */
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
    public final ChipotleButtonV2 buttonOne;
    public final ChipotleButtonV2 buttonTwo;
    public final ChipotleButtonV2 buttonThree;
    public final ChipotleButtonV2 buttonFour;
    public final PagerIndicator pagerIndicator;
    public final ViewPager2 vpPager;
    protected ProfileViewModel3 viewModel;

    protected FragmentApproveAccountBinding(Object bindingComponent, View root, ChipotleButtonV2 buttonOne, ChipotleButtonV2 buttonTwo, ChipotleButtonV2 buttonThree, ChipotleButtonV2 buttonFour, PagerIndicator pagerIndicator, ViewPager2 vpPager) {
        // Three observable local fields are watched by this binding.
        super(bindingComponent, root, 3);
        this.buttonOne = buttonOne;
        this.buttonTwo = buttonTwo;
        this.buttonThree = buttonThree;
        this.buttonFour = buttonFour;
        this.pagerIndicator = pagerIndicator;
        this.vpPager = vpPager;
    }

    public ProfileViewModel3 getViewModel() {
        // Returns the field as it was last assigned; it is null until something sets it.
        return viewModel;
    }

    public static FragmentApproveAccountBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The layout id decides which binding comes back, and the result is taken as this type, so
        // another layout id would fail here.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_rewards_onboarding, root, attachToRoot);
    }

    public static FragmentApproveAccountBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_rewards_onboarding, null, false);
    }

    public static FragmentApproveAccountBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
