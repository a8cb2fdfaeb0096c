package com.bellavia;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.bellavia.ordering.ui.view.SegmentControl;

/**
 * Binding for a layout holding a segment control above a view pager; the constructor passes 0 as
 * the first super argument and keeps each child view in a public final field.
 */
public abstract class SegmentPagerBinding extends BoundLayout {
    public final ConstraintLayout constraintLayout;
    public final View firstView;
    public final View secondView;
    public final SegmentControl segmentControl;
    public final ViewPager2 viewPager;

    public SegmentPagerBinding(BindingContext bindingContext, View view, SegmentControl segmentControl, ConstraintLayout constraintLayout, View view2, View view3, ViewPager2 viewPager) {
        super(0, view, bindingContext);
        this.segmentControl = segmentControl;
        this.constraintLayout = constraintLayout;
        this.firstView = view2;
        this.secondView = view3;
        this.viewPager = viewPager;
    }
}
