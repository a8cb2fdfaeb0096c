package com.bellavia;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/** Generated-form binding base of layout None (views and variables its binding ActionListBinding uses). */
public abstract class ToolbarBinding extends ViewDataBinding {
    public final View viewNone;

    protected ToolbarBinding(Object bindingComponent, View root, View viewNone) {
        super(bindingComponent, root, 0);
        this.viewNone = viewNone;
    }
}
