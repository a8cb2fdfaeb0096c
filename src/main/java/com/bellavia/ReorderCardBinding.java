package com.bellavia;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/** Generated-form binding base of layout None (views and variables its binding ViewHomeReorderCardBinding uses). */
public abstract class ReorderCardBinding extends ViewDataBinding {
    public final View viewNone;
    public final View viewNone;
    public final View viewNone;
    public final View viewNone;

    protected ReorderCardBinding(Object bindingComponent, View root, View viewNone, View viewNone, View viewNone, View viewNone) {
        super(bindingComponent, root, 0);
        this.viewNone = viewNone;
        this.viewNone = viewNone;
        this.viewNone = viewNone;
        this.viewNone = viewNone;
    }
}
