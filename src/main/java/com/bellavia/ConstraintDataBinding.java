/*
 * Abstract base for data bindings rooted in a ConstraintLayout. It declares zero local observable
 * fields to ViewDataBinding and keeps the layout plus an untyped bound-data slot for subclasses.
 */
package com.bellavia;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public abstract class ConstraintDataBinding extends ViewDataBinding {
    public Object boundData;
    public final ConstraintLayout rootLayout;

    public ConstraintDataBinding(DataBindingComponent bindingComponent, View rootView, ConstraintLayout constraintLayout) {
        super(bindingComponent, rootView, 0);
        this.rootLayout = constraintLayout;
    }
}
