package com.bellavia;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bellavia.ordering.ui.view.ProgressView;

/**
 * Binding of the intro activity's layout (activity_intro): its container, the progress view and
 * the included toolbar.
 */
public abstract class IntroBinding extends ViewDataBinding {
    public final ConstraintLayout clContainer;
    public final ProgressView pvProgress;
    public final IncludeLayoutBinding toolbarLayout;

    public IntroBinding(final DataBindingComponent bindingComponent, final View view, final ConstraintLayout clContainer, final ProgressView pvProgress, final IncludeLayoutBinding toolbarLayout) {
        // One observable field: the included toolbar binding.
        super(bindingComponent, view, 1);
        this.clContainer = clContainer;
        this.pvProgress = pvProgress;
        this.toolbarLayout = toolbarLayout;
    }
}
