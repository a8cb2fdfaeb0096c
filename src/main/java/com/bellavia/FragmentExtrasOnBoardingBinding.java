/*
 * Holds the pager indicator and the ViewPager2 of the onboarding layout, both supplied by a
 * subclass through the protected constructor. The static inflate and bind methods delegate to
 * DataBindingUtil with fragment_extras_on_boarding, and nothing here links the indicator to the
 * pager.
 */
package com.bellavia;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.bellavia.ordering.R;
import com.bellavia.ordering.ui.view.PagerIndicator;

/**
 * Generated-form binding base of layout fragment_extras_on_boarding: the onboarding pages and their
 * indicator.
 */
public abstract class FragmentExtrasOnBoardingBinding extends ViewDataBinding {
    public final PagerIndicator indicator;
    public final ViewPager2 vpPager;

    protected FragmentExtrasOnBoardingBinding(Object bindingComponent, View root, PagerIndicator indicator, ViewPager2 vpPager) {
        // Passes 0 local fields, so the binding observes nothing.
        super(bindingComponent, root, 0);
        this.indicator = indicator;
        this.vpPager = vpPager;
    }

    public static FragmentExtrasOnBoardingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true the root is added to root; otherwise root only provides layout
        // parameters.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_extras_on_boarding, root, attachToRoot);
    }

    public static FragmentExtrasOnBoardingBinding inflate(LayoutInflater inflater) {
        // A null parent with false leaves the root unattached.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_extras_on_boarding, null, false);
    }

    public static FragmentExtrasOnBoardingBinding bind(View view) {
        // The view must be the root of this layout.
        return DataBindingUtil.bind(view);
    }
}
