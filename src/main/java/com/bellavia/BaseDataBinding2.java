/*
 * Gives typed access to the wallet screen layout. The constructor stores six views: a back button,
 * an action button, a pager with its segment control, the title and the motion layout.
 * getViewModel exposes the bound holder. Inflation goes through DataBindingUtil with the layout id
 * fixed here.
 */
package com.bellavia;

import com.bellavia.ordering.ui.view.ChipotleButton;
import com.bellavia.ordering.ui.view.ChipotleMotionLayout;
import androidx.databinding.DataBindingUtil;
import android.widget.ImageButton;
import android.view.LayoutInflater;
import com.bellavia.ordering.R;
import com.bellavia.ordering.ui.view.SegmentControl;
import android.widget.TextView;
import android.view.View;
import androidx.databinding.ViewDataBinding;
import android.view.ViewGroup;
import androidx.viewpager2.widget.ViewPager2;

/** Generated-form binding base of layout fragment_wallet (views and variables its binding FragmentWalletBinding uses). */
public abstract class BaseDataBinding2 extends ViewDataBinding {
    public final ImageButton backButton;
    public final ChipotleButton actionButton;
    public final ViewPager2 pager;
    public final SegmentControl segmentControl;
    public final TextView titleView;
    public final ChipotleMotionLayout motionLayout;
    /**
     * No setter is declared here, so only a subclass or same-package code assigns it, and
     * getViewModel returns null until then.
     */
    protected ViewModelHolder viewModel;

    protected BaseDataBinding2(Object bindingComponent, View root, ImageButton backButton, ChipotleButton actionButton, ViewPager2 pager, SegmentControl segmentControl, TextView titleView, ChipotleMotionLayout motionLayout) {
        // Two observable local fields, indices 0 and 1, can be watched by the generated subclass.
        // A change in either marks the binding dirty and schedules a rebind.
        super(bindingComponent, root, 2);
        this.backButton = backButton;
        this.actionButton = actionButton;
        this.pager = pager;
        this.segmentControl = segmentControl;
        this.titleView = titleView;
        this.motionLayout = motionLayout;
    }

    public ViewModelHolder getViewModel() {
        return viewModel;
    }

    public static BaseDataBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_wallet, root, attachToRoot);
    }

    public static BaseDataBinding2 inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_wallet, null, false);
    }

    public static BaseDataBinding2 bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
