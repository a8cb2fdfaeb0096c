package com.bellavia;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/** Generated-form binding base of layout None (views and variables its binding ViewCheckoutDeliveryUnavailableBinding uses). */
public abstract class BaseBinding2 extends ViewDataBinding {
    public final View viewNone;
    protected Boolean mDeliveryUnavailable;

    protected BaseBinding2(Object bindingComponent, View root, View viewNone) {
        super(bindingComponent, root, 0);
        this.viewNone = viewNone;
    }

    public Boolean getDeliveryUnavailable() {
        return mDeliveryUnavailable;
    }

    public abstract void setDeliveryUnavailable(Boolean deliveryUnavailable);
}
