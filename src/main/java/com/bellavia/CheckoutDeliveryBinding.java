/*
 * Declares the views and bound variables of the checkout delivery page's layout. The concrete
 * CheckoutDeliveryFragmentBinding subclass fills these fields and implements the setter. The
 * static inflate and bind methods obtain that subclass through DataBindingUtil. A caller then
 * hands a CheckoutViewModel3 to setCheckoutViewModel; until then getCheckoutViewModel returns
 * null.
 */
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
    /**
     * Child bindings of included layouts, one for each section of the page: address, delivery
     * times, guest details and payment.
     */
    public final ViewCheckoutDeliveryAddressBinding deliveryAddressView;
    public final ViewCheckoutDeliveryTimesBinding deliveryTimesView;
    public final ViewCheckoutGuestInfoBinding guestInfoView;
    public final OrderDetailsBinding paymentView;
    protected CheckoutViewModel3 checkoutViewModel;
    protected BaseCheckoutViewModel viewModel;

    protected CheckoutDeliveryBinding(Object bindingComponent, View root, ConstraintLayout contentLayout, NestedScrollView scrollContainer, ViewCheckoutDeliveryAddressBinding deliveryAddressView, ViewCheckoutDeliveryTimesBinding deliveryTimesView, ViewCheckoutGuestInfoBinding guestInfoView, OrderDetailsBinding paymentView) {
        // The 13 is the count of local fields this binding can observe; ViewDataBinding sizes its
        // listener table from it.
        super(bindingComponent, root, 13);
        this.contentLayout = contentLayout;
        this.scrollContainer = scrollContainer;
        this.deliveryAddressView = deliveryAddressView;
        this.deliveryTimesView = deliveryTimesView;
        this.guestInfoView = guestInfoView;
        this.paymentView = paymentView;
    }

    public CheckoutViewModel3 getCheckoutViewModel() {
        return checkoutViewModel;
    }

    /**
     * Implemented by the concrete binding, which stores the value in checkoutViewModel and
     * schedules a rebind.
     */
    public abstract void setCheckoutViewModel(CheckoutViewModel3 checkoutViewModel);

    /**
     * With attachToRoot false, root only supplies layout parameters; with true, the inflated tree
     * is added to root.
     */
    public static CheckoutDeliveryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_checkout_delivery, root, attachToRoot);
    }

    /**
     * With no parent, the root view gets no layout parameters until it is added to a container.
     */
    public static CheckoutDeliveryBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_checkout_delivery, null, false);
    }

    /**
     * Expects the root view of fragment_checkout_delivery, since the generic result is cast to
     * this type.
     */
    public static CheckoutDeliveryBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
