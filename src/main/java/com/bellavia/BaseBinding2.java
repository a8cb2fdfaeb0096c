/*
 * Gives typed access to the delivery-unavailable layout. The constructor stores its one constraint
 * layout, and the static inflate and bind helpers build the concrete binding through
 * DataBindingUtil. The getter reads mDeliveryUnavailable, while setDeliveryUnavailable is
 * implemented by the subclass.
 */
package com.bellavia;

import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.View;
import com.bellavia.ordering.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.databinding.ViewDataBinding;

/** Generated-form binding base of layout view_checkout_delivery_unavailable (views and variables its binding ViewCheckoutDeliveryUnavailableBinding uses). */
public abstract class BaseBinding2 extends ViewDataBinding {
    public final ConstraintLayout deliveryUnavailableLayout;
    /**
     * This is a boxed Boolean, so it is null until a value is set, and the getter then returns
     * null rather than false.
     */
    protected Boolean mDeliveryUnavailable;

    protected BaseBinding2(Object bindingComponent, View root, ConstraintLayout deliveryUnavailableLayout) {
        // The last argument, 0, is the number of observable local fields the binding can watch, so
        // this binding tracks none.
        super(bindingComponent, root, 0);
        this.deliveryUnavailableLayout = deliveryUnavailableLayout;
    }

    public Boolean getDeliveryUnavailable() {
        return mDeliveryUnavailable;
    }

    public abstract void setDeliveryUnavailable(Boolean deliveryUnavailable);

    public static BaseBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.view_checkout_delivery_unavailable, root, attachToRoot);
    }

    public static BaseBinding2 inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.view_checkout_delivery_unavailable, null, false);
    }

    public static BaseBinding2 bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
