/*
 * Holds six views of the home layout as final fields, all passed to the constructor. The
 * constructor is public, but because the class is abstract only a subclass can call it. Unlike the
 * other base bindings here, it has no inflate or bind helpers and takes a DataBindingComponent
 * rather than an Object. It passes 0 local fields, so it observes nothing itself.
 */
package com.bellavia;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bellavia.ordering.ui.view.ProgressView;
import com.bellavia.ordering.ui.view.RewardsCelebrationView;
import com.bellavia.ordering.ui.view.RewardsTrackerView;

/**
 * Binding of the home layout (fragment_home): the main compose content, the popup compose view,
 * the progress view, the rewards celebration modal and the rewards tracker.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {
    public final ConstraintLayout layout;
    public final ComposeView rLayoutMain;
    public final ComposeView composeView;
    public final ProgressView progressView;
    public final RewardsCelebrationView rewardsCelebration;
    public final RewardsTrackerView rewardsView;

    public FragmentHomeBinding(final DataBindingComponent bindingComponent, final View view, final ConstraintLayout layout, final ComposeView rLayoutMain, final ComposeView composeView, final ProgressView progressView, final RewardsCelebrationView rewardsCelebration, final RewardsTrackerView rewardsView) {
        // Passes 0 local fields, so no values are observed.
        super(bindingComponent, view, 0);
        this.layout = layout;
        this.rLayoutMain = rLayoutMain;
        this.composeView = composeView;
        this.progressView = progressView;
        this.rewardsCelebration = rewardsCelebration;
        this.rewardsView = rewardsView;
    }
}
