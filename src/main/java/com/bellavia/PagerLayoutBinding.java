/*
 * An abstract data binding for a layout that combines a pager and its indicator with a button, an
 * image, text, a view animator and an animation view for the empty state. It stores the views and
 * exposes a nullable isEmpty variable, whose setter is left to the concrete binding.
 */
package com.bellavia;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.bellavia.ordering.ui.view.ChipotleButtonV2;
import com.bellavia.ordering.ui.view.PagerIndicator;

public abstract class PagerLayoutBinding extends ViewDataBinding {
    public final ChipotleButtonV2 button;
    public final ImageView imageView;
    public final PagerIndicator indicator;
    /**
     * The presenter slot is declared here and is not assigned in this class.
     */
    public AchievementsViewModel mPresenter;
    public final ViewPager2 pager;
    public final Space space;
    public final TextView textView;
    public final LottieAnimationView vaEmptyState;
    public final ViewAnimator animator;
    /**
     * Starts as null, and getIsEmpty returns it as stored, so callers must allow for null as well
     * as true and false.
     */
    public Boolean mIsEmpty;

    /**
     * The value 7 is passed to the superclass as the count of observable local fields. The
     * parameter order differs from the field order, so arguments must follow this signature, for
     * example the animator before the text view.
     */
    public PagerLayoutBinding(DataBindingComponent dataBindingComponent, View view, ChipotleButtonV2 chipotleButtonV2, Space space, ImageView imageView, ViewAnimator viewAnimator, TextView textView, PagerIndicator pagerIndicator, LottieAnimationView lottieAnimationView, ViewPager2 viewPager2) {
        super(dataBindingComponent, view, 7);
        this.button = chipotleButtonV2;
        this.space = space;
        this.imageView = imageView;
        this.animator = viewAnimator;
        this.textView = textView;
        this.indicator = pagerIndicator;
        this.vaEmptyState = lottieAnimationView;
        this.pager = viewPager2;
    }

    public Boolean getIsEmpty() {
        return mIsEmpty;
    }

    /** Whether the pager has no pages, which shows the empty state. */
    public abstract void setIsEmpty(Boolean isEmpty);
}
