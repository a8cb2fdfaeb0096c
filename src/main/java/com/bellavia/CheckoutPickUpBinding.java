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
    public final CheckoutViewModel2 view7;
    public final ViewCheckoutGuestInfoBinding view5;
    public final ViewCheckoutPaymentBinding view6;
    public final ViewCheckoutPickupAddressBinding view2;
    public final ViewCheckoutPickupInfoBinding view3;
    public final ViewCheckoutPickupTimesBinding view4;
    protected CheckoutViewModel4 viewModel;
    protected CheckoutViewModel3 checkoutState;

    protected CheckoutPickUpBinding(Object bindingComponent, View root, NestedScrollView scrollView, CheckoutViewModel2 view7, ViewCheckoutGuestInfoBinding view5, ViewCheckoutPaymentBinding view6, ViewCheckoutPickupAddressBinding view2, ViewCheckoutPickupInfoBinding view3, ViewCheckoutPickupTimesBinding view4) {
        super(bindingComponent, root, 11);
        this.scrollView = scrollView;
        this.view7 = view7;
        this.view5 = view5;
        this.view6 = view6;
        this.view2 = view2;
        this.view3 = view3;
        this.view4 = view4;
    }

    public CheckoutViewModel4 getViewModel() {
        return viewModel;
    }

    public CheckoutViewModel3 getCheckoutState() {
        return checkoutState;
    }

    public static CheckoutPickUpBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_checkout_pickup, root, attachToRoot);
    }

    public static CheckoutPickUpBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_checkout_pickup, null, false);
    }

    public static CheckoutPickUpBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
