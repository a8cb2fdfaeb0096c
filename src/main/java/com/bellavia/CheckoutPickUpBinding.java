/*
 * Declares the pickup page's views and its two bound variables. The page is assembled from child
 * bindings: free order, guest info, payment, pickup address, pickup info and pickup times. The
 * concrete FragmentCheckoutPickupBinding fills the fields. The static methods reach that binding
 * through DataBindingUtil. The page's state comes from a CheckoutViewModel3 passed to
 * setCheckoutState.
 */
package com.bellavia;

import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import androidx.core.widget.NestedScrollView;
import com.bellavia.ordering.R;
import android.view.View;
import androidx.databinding.ViewDataBinding;
import android.view.ViewGroup;

/** Generated-form binding base of layout fragment_checkout_pickup (views and variables its binding FragmentCheckoutPickupBinding uses). */
public abstract class CheckoutPickUpBinding extends ViewDataBinding {
    public final NestedScrollView scrollView;
    /**
     * This child is the free-order panel's binding, so its hold-to-pay button and texts are
     * reached through it.
     */
    public final CheckoutFreeOrderBinding freeOrder;
    public final ViewCheckoutGuestInfoBinding guestInfo;
    public final OrderDetailsBinding payment;
    public final PickupAddressBinding pickupAddress;
    public final ViewCheckoutPickupInfoBindingBase pickupInfo;
    public final CheckoutPickupTimesBinding pickupTimes;
    /**
     * Two separate variables: viewModel is the pickup-times view model, while checkoutState
     * carries the shared checkout state.
     */
    protected CheckoutViewModel4 viewModel;
    protected CheckoutViewModel3 checkoutState;

    protected CheckoutPickUpBinding(Object bindingComponent, View root, NestedScrollView scrollView, CheckoutFreeOrderBinding freeOrder, ViewCheckoutGuestInfoBinding guestInfo, OrderDetailsBinding payment, PickupAddressBinding pickupAddress, ViewCheckoutPickupInfoBindingBase pickupInfo, CheckoutPickupTimesBinding pickupTimes) {
        // Eleven local fields can be observed by this layout's expressions.
        super(bindingComponent, root, 11);
        this.scrollView = scrollView;
        this.freeOrder = freeOrder;
        this.pickupAddress = pickupAddress;
        this.pickupInfo = pickupInfo;
        this.pickupTimes = pickupTimes;
        this.guestInfo = guestInfo;
        this.payment = payment;
    }

    public CheckoutViewModel4 getViewModel() {
        return viewModel;
    }

    public CheckoutViewModel3 getCheckoutState() {
        return checkoutState;
    }

    /**
     * getCheckoutState returns null until this has been called by a holder.
     */
    public abstract void setCheckoutState(CheckoutViewModel3 checkoutState);

    public static CheckoutPickUpBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates fragment_checkout_pickup; root supplies layout parameters and receives the view
        // only when attachToRoot is true.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_checkout_pickup, root, attachToRoot);
    }

    public static CheckoutPickUpBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_checkout_pickup, null, false);
    }

    public static CheckoutPickUpBinding bind(View view) {
        // Only the root view of fragment_checkout_pickup fits the cast this return performs.
        return DataBindingUtil.bind(view);
    }
}
