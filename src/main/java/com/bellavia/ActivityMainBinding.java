package com.bellavia;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bellavia.ordering.ui.view.ProgressView;

/**
 * Binding of the main activity's layout (activity_main): two compose views, the container, the
 * progress view and the included toolbar.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
    public final ComposeView composeView;
    public final ComposeView composeView2;
    public final ConstraintLayout clContainer;
    public final ProgressView pvProgress;
    public final IncludeLayoutBinding toolbarLayout;

    public ActivityMainBinding(final DataBindingComponent bindingComponent, final View view, final ComposeView composeView, final ComposeView composeView2, final ConstraintLayout clContainer, final ProgressView pvProgress, final IncludeLayoutBinding toolbarLayout) {
        // One observable field: the included toolbar binding.
        super(bindingComponent, view, 1);
        this.composeView = composeView;
        this.composeView2 = composeView2;
        this.clContainer = clContainer;
        this.pvProgress = pvProgress;
        this.toolbarLayout = toolbarLayout;
    }
}
