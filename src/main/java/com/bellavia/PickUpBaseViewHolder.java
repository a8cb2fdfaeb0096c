/*
 * An abstract data-binding base for a pickup status layout. It holds the animation, banner,
 * header, progress, ask-pepper and divider views, together with four mutable binding variables:
 * position, bottom sheet mode, actions and state. The constructor stores the views a subclass
 * passes in and calls ViewDataBinding with zero observable local fields, so this class watches no
 * fields of its own.
 */
package com.bellavia;

import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.bellavia.ordering.ui.fragment.orderstatus.bottomsheet.view.PickUpProgressView;
import com.bellavia.ordering.ui.view.AskPepperView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public abstract class PickUpBaseViewHolder extends ViewDataBinding {
    public final LottieAnimationView pickUpAnimation;
    /**
     * This constructor does not set the binding variables, so position, bottomSheetMode, actions
     * and state start as null.
     */
    public Integer position;
    public final AskPepperView askPepperView;
    public BottomSheetMode bottomSheetMode;
    public AddressItemListener actions;
    public final PickUpProgressView pickUpProgressView;
    public final TextView walkupBannerView;
    public final TextView lateBannerView;
    public final TextView readyForPickupView;
    public PickupWithTimelineState state;
    public final View dividerView;
    public final View footerDivider;
    public final TextView orderInView;
    public final TextView statusHeaderView;

    /**
     * The five text views are stored in order as late banner, status header, walkup banner, ready for pickup and order in; view2 is
     * the divider and view3 the footer divider.
     */
    public PickUpBaseViewHolder(DataBindingComponent bindingComponent, View view, LottieAnimationView lottieAnimationView, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, AskPepperView askPepperView, View view2, PickUpProgressView pickUpProgressView, View view3) {
        super(bindingComponent, view, 0);
        this.pickUpAnimation = lottieAnimationView;
        // The text views are assigned by their position in the argument list. A subclass that
        // passes them in another order will put its banners and headers into the wrong fields.
        this.lateBannerView = textView;
        this.statusHeaderView = textView2;
        this.walkupBannerView = textView3;
        this.readyForPickupView = textView4;
        this.orderInView = textView5;
        this.askPepperView = askPepperView;
        this.dividerView = view2;
        this.pickUpProgressView = pickUpProgressView;
        this.footerDivider = view3;
    }
}
