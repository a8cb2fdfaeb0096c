package com.bellavia;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/** Generated-form binding base of layout None (views and variables its binding PagerBinding uses). */
public abstract class OurCommitmentBinding extends ViewDataBinding {
    public final View viewNone;
    public final View viewNone;
    public final View viewNone;

    protected OurCommitmentBinding(Object bindingComponent, View root, View viewNone, View viewNone, View viewNone) {
        super(bindingComponent, root, 1);
        this.viewNone = viewNone;
        this.viewNone = viewNone;
        this.viewNone = viewNone;
    }
}
