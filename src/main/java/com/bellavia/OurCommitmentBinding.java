package com.bellavia;

import com.bellavia.ordering.ui.view.PagerIndicator;
import android.widget.TextView;
import android.view.View;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

/** Generated-form binding base of layout None (views and variables its binding PagerBinding uses). */
public abstract class OurCommitmentBinding extends ViewDataBinding {
    public final PagerIndicator indicator;
    public final TextView textView;
    public final ViewPager2 pager;

    protected OurCommitmentBinding(Object bindingComponent, View root, PagerIndicator indicator, TextView textView, ViewPager2 pager) {
        super(bindingComponent, root, 1);
        this.indicator = indicator;
        this.textView = textView;
        this.pager = pager;
    }
}
