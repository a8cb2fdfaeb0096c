package com.bellavia;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bellavia.ordering.ui.view.ProgressView;

/**
 * Binding for a layout holding a progress view and an included content layout.
 */
public abstract class ProgressLayoutBinding extends BindingUtils {
    public final ConstraintLayout layout;
    public final IncludeLayoutBinding contentState;
    public final ProgressView progressView;

    public ProgressLayoutBinding(final BindingComponent bindingComponent, final View view, final ConstraintLayout layout, final ProgressView progressView, final IncludeLayoutBinding contentState) {
        // The 1 is passed to the base binding as its observable field count.
        super(1, view, bindingComponent);
        this.layout = layout;
        this.progressView = progressView;
        this.contentState = contentState;
    }
}
