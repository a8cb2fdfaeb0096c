package com.bellavia;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/** Generated-form binding base of layout None (views and variables its binding WebViewBinding uses). */
public abstract class ViewDataBindingBase extends ViewDataBinding {
    public final View viewNone;

    protected ViewDataBindingBase(Object bindingComponent, View root, View viewNone) {
        super(bindingComponent, root, 0);
        this.viewNone = viewNone;
    }
}
