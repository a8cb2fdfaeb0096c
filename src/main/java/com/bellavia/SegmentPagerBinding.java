package com.bellavia;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.bellavia.ordering.ui.view.SegmentControl;

/**
 * Binding for a layout holding a segment control above a view pager; the constructor passes 0
 * observed fields to the base and keeps each child view in a public final field.
 */
public abstract class SegmentPagerBinding extends ViewDataBinding {
    public final ConstraintLayout constraintLayout;
    public final View firstView;
    public final View secondView;
    public final SegmentControl segmentControl;
    public final ViewPager2 viewPager;

    public SegmentPagerBinding(DataBindingComponent bindingContext, View view, SegmentControl segmentControl, ConstraintLayout constraintLayout, View view2, View view3, ViewPager2 viewPager) {
        super(bindingContext, view, 0);
        this.segmentControl = segmentControl;
        this.constraintLayout = constraintLayout;
        this.firstView = view2;
        this.secondView = view3;
        this.viewPager = viewPager;
    }
}
