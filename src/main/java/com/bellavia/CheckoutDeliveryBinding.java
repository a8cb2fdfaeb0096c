package com.bellavia;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import androidx.core.widget.NestedScrollView;
import com.bellavia.ordering.R;
import android.view.View;
import androidx.databinding.ViewDataBinding;
import android.view.ViewGroup;

/** Generated-form binding base of layout fragment_checkout_delivery (views and variables its binding CheckoutDeliveryFragmentBinding uses). */
public abstract class CheckoutDeliveryBinding extends ViewDataBinding {
    public final ConstraintLayout contentLayout;
    public final NestedScrollView scrollContainer;
    public final ViewCheckoutDeliveryAddressBinding view2;
    public final ViewCheckoutDeliveryTimesBinding view3;
    public final ViewCheckoutGuestInfoBinding view4;
    public final ViewCheckoutPaymentBinding view5;

    protected CheckoutDeliveryBinding(Object bindingComponent, View root, ConstraintLayout contentLayout, NestedScrollView scrollContainer, ViewCheckoutDeliveryAddressBinding view2, ViewCheckoutDeliveryTimesBinding view3, ViewCheckoutGuestInfoBinding view4, ViewCheckoutPaymentBinding view5) {
        super(bindingComponent, root, 13);
        this.contentLayout = contentLayout;
        this.scrollContainer = scrollContainer;
        this.view2 = view2;
        this.view3 = view3;
        this.view4 = view4;
        this.view5 = view5;
    }

    public static CheckoutDeliveryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_checkout_delivery, root, attachToRoot);
    }

    public static CheckoutDeliveryBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_checkout_delivery, null, false);
    }

    public static CheckoutDeliveryBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
