package com.bellavia;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/** Generated-form binding base of layout None (views and variables its binding PaymentUnavailableBinding uses). */
public abstract class QrnBinding extends ViewDataBinding {
    public final View grandparent;
    public final View child;

    protected QrnBinding(Object bindingComponent, View root, View grandparent, View child) {
        super(bindingComponent, root, 0);
        this.grandparent = grandparent;
        this.child = child;
    }
}
