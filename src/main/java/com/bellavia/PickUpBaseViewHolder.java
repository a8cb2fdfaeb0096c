package com.bellavia;

import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.bellavia.ordering.ui.fragment.orderstatus.bottomsheet.view.PickUpProgressView;
import com.bellavia.ordering.ui.view.AskPepperView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

/**
 * Base holder for the pickup row; subclasses set the mutable fields and bind them to these views.
 */
public abstract class PickUpBaseViewHolder extends ViewDataBinding {
    public final LottieAnimationView animationView;
    public Integer badgeCount;
    public final AskPepperView askPepperView;
    public BottomSheetMode bottomSheetHelper;
    public AddressItemListener itemListener;
    public final PickUpProgressView pickUpProgressView;
    public final TextView priceView;
    public final TextView titleView;
    public final TextView unitView;
    public PickupWithTimelineState tooltipController;
    public final View dividerView;
    public final View footerDivider;
    public final TextView detailView;
    public final TextView subtitleView;

    /**
     * The five text views are stored in order as title, subtitle, price, unit and detail; view2 is
     * the divider and view3 the footer divider.
     */
    public PickUpBaseViewHolder(DataBindingComponent bindingComponent, View view, LottieAnimationView lottieAnimationView, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, AskPepperView askPepperView, View view2, PickUpProgressView pickUpProgressView, View view3) {
        // 0 is passed to BindingHolder as its first argument.
        super(bindingComponent, view, 0);
        this.animationView = lottieAnimationView;
        this.titleView = textView;
        this.subtitleView = textView2;
        this.priceView = textView3;
        this.unitView = textView4;
        this.detailView = textView5;
        this.askPepperView = askPepperView;
        this.dividerView = view2;
        this.pickUpProgressView = pickUpProgressView;
        this.footerDivider = view3;
    }
}
