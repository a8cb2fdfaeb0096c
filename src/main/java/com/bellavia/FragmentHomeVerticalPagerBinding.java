/*
 * Holds the container and the vertical ViewPager2 of the home pager layout, both supplied by a
 * subclass such as FragmentHomeVerticalPagerBindingImpl through the protected constructor. The
 * static inflate and bind methods delegate to DataBindingUtil with fragment_home_vertical_pager.
 */
package com.bellavia;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.bellavia.ordering.R;

/**
 * Generated-form binding base of layout fragment_home_vertical_pager: the container and the
 * vertical pager of the home pages.
 */
public abstract class FragmentHomeVerticalPagerBinding extends ViewDataBinding {
    public final ConstraintLayout clVerticalContainer;
    public final ViewPager2 viewPager;

    protected FragmentHomeVerticalPagerBinding(Object bindingComponent, View root, ConstraintLayout clVerticalContainer, ViewPager2 viewPager) {
        // Passes 0 local fields, since the layout observes nothing.
        super(bindingComponent, root, 0);
        this.clVerticalContainer = clVerticalContainer;
        this.viewPager = viewPager;
    }

    public static FragmentHomeVerticalPagerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true the inflated root is added to root.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_home_vertical_pager, root, attachToRoot);
    }

    public static FragmentHomeVerticalPagerBinding inflate(LayoutInflater inflater) {
        // A null parent with false inflates the root unattached.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_home_vertical_pager, null, false);
    }

    public static FragmentHomeVerticalPagerBinding bind(View view) {
        // The view must be the root of fragment_home_vertical_pager.
        return DataBindingUtil.bind(view);
    }
}
