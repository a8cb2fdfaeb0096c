package com.bellavia;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/** Generated-form binding base of layout None (views and variables its binding ViewCelebrationModalDetailBinding uses). */
public abstract class ViewCelebrationModalDetailBindingBase extends ViewDataBinding {
    public final View viewNone;
    public final View viewNone;
    public final View viewNone;
    protected CelebrationDetailViewModel viewModel;

    protected ViewCelebrationModalDetailBindingBase(Object bindingComponent, View root, View viewNone, View viewNone, View viewNone) {
        super(bindingComponent, root, 3);
        this.viewNone = viewNone;
        this.viewNone = viewNone;
        this.viewNone = viewNone;
    }

    public CelebrationDetailViewModel getViewModel() {
        return viewModel;
    }
}
