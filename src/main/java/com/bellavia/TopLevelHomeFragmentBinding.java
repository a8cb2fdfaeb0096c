package com.bellavia;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the top-level home layout (fragment_top_level_home): the bottom navigation's compose
 * view and the root layout.
 */
public abstract class TopLevelHomeFragmentBinding extends ViewDataBinding {
    public final ComposeView composeView;
    public final ConstraintLayout rootLayout;

    public TopLevelHomeFragmentBinding(final DataBindingComponent bindingComponent, final View view, final ComposeView composeView, final ConstraintLayout rootLayout) {
        super(bindingComponent, view, 0);
        this.composeView = composeView;
        this.rootLayout = rootLayout;
    }
}
