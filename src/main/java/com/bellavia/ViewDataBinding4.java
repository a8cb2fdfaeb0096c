package com.bellavia;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/** Generated-form binding base of layout None (views and variables its binding FragmentRewardsExplainerBinding uses). */
public abstract class ViewDataBinding4 extends ViewDataBinding {
    public final View viewNone;
    public final View viewNone;
    public final View viewNone;
    public final View viewNone;
    public final View viewNone;
    public final View viewNone;
    public final View viewNone;
    public final View viewNone;
    public final View viewNone;
    public final View viewNone;
    public final View viewNone;
    public final View viewNone;
    protected ExplainersViewModel viewModel;

    protected ViewDataBinding4(Object bindingComponent, View root, View viewNone, View viewNone, View viewNone, View viewNone, View viewNone, View viewNone, View viewNone, View viewNone, View viewNone, View viewNone, View viewNone, View viewNone) {
        super(bindingComponent, root, 10);
        this.viewNone = viewNone;
        this.viewNone = viewNone;
        this.viewNone = viewNone;
        this.viewNone = viewNone;
        this.viewNone = viewNone;
        this.viewNone = viewNone;
        this.viewNone = viewNone;
        this.viewNone = viewNone;
        this.viewNone = viewNone;
        this.viewNone = viewNone;
        this.viewNone = viewNone;
        this.viewNone = viewNone;
    }

    public ExplainersViewModel getViewModel() {
        return viewModel;
    }
}
