package com.bellavia;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/** Generated-form binding base of layout None (views and variables its binding PaymentUnavailableBinding uses). */
public abstract class QrnBinding extends ViewDataBinding {
    public final View viewNone;
    public final View viewNone;

    protected QrnBinding(Object bindingComponent, View root, View viewNone, View viewNone) {
        super(bindingComponent, root, 0);
        this.viewNone = viewNone;
        this.viewNone = viewNone;
    }
}
