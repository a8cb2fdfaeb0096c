package com.bellavia;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/** Generated-form binding base of layout None (views and variables its binding ViewCheckoutPickupInfoBinding uses). */
public abstract class ViewCheckoutPickupInfoBindingBase extends ViewDataBinding {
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

    protected ViewCheckoutPickupInfoBindingBase(Object bindingComponent, View root, View viewNone, View viewNone, View viewNone, View viewNone, View viewNone, View viewNone, View viewNone, View viewNone, View viewNone, View viewNone) {
        super(bindingComponent, root, 6);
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
}
