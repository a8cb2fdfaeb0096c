/*
 * Abstract data binding exposing a root constraint layout, a progress view and an included
 * content-state binding. The 1 passed up is the count of observable local fields.
 */
package com.bellavia;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bellavia.ordering.ui.view.ProgressView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public abstract class ProgressLayoutBinding extends ViewDataBinding {
    public final ConstraintLayout layout;
    public final IncludeLayoutBinding contentState;
    public final ProgressView progressView;

    public ProgressLayoutBinding(final DataBindingComponent bindingComponent, final View view, final ConstraintLayout layout, final ProgressView progressView, final IncludeLayoutBinding contentState) {
        super(bindingComponent, view, 1);
        this.layout = layout;
        this.progressView = progressView;
        this.contentState = contentState;
    }
}
