package com.bellavia;

import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.View;
import androidx.databinding.ViewDataBinding;

/** Generated-form binding base of layout None (views and variables its binding ViewCheckoutDeliveryUnavailableBinding uses). */
public abstract class BaseBinding2 extends ViewDataBinding {
    public final ConstraintLayout constraintLayout;
    protected Boolean mDeliveryUnavailable;

    protected BaseBinding2(Object bindingComponent, View root, ConstraintLayout constraintLayout) {
        super(bindingComponent, root, 0);
        this.constraintLayout = constraintLayout;
    }

    public Boolean getDeliveryUnavailable() {
        return mDeliveryUnavailable;
    }

    public abstract void setDeliveryUnavailable(Boolean deliveryUnavailable);
}
