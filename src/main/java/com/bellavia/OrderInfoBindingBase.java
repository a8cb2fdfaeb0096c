package com.bellavia;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/** Generated-form binding base of layout None (views and variables its binding OrderInfoBinding uses). */
public abstract class OrderInfoBindingBase extends ViewDataBinding {
    public final View viewNone;
    public final View viewNone;
    public final View viewNone;
    public final View viewNone;
    public final View viewNone;

    protected OrderInfoBindingBase(Object bindingComponent, View root, View viewNone, View viewNone, View viewNone, View viewNone, View viewNone) {
        super(bindingComponent, root, 1);
        this.viewNone = viewNone;
        this.viewNone = viewNone;
        this.viewNone = viewNone;
        this.viewNone = viewNone;
        this.viewNone = viewNone;
    }
}
