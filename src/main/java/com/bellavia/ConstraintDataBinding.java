package com.bellavia;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class ConstraintDataBinding extends BindingHolder {
    public Object boundData;
    public final ConstraintLayout rootLayout;

    /**
     * Layout id 0 is passed to the base holder.
     */
    public ConstraintDataBinding(BindingComponent bindingComponent, View rootView, ConstraintLayout constraintLayout) {
        super(0, rootView, bindingComponent);
        this.rootLayout = constraintLayout;
    }
}
