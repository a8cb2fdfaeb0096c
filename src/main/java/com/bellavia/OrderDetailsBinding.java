package com.bellavia;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bellavia.ordering.ui.view.ChipotleButton;
import com.bellavia.ordering.ui.view.ChipotleRadioGroup;
import com.bellavia.ordering.ui.view.HoldToPayButton;
import com.bellavia.ordering.ui.view.HorizontalTitleSubTitleView;
import com.bellavia.ordering.ui.view.OrderSubtotalTaxDeliveryView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

/**
 * Data binding for the order details layout. It holds every view reference plus three bound
 * models, which subclasses apply through the abstract bind methods.
 */
public abstract class OrderDetailsBinding extends ViewDataBinding {

    public final HoldToPayButton holdToPayButton;
    public final ChipotleButton submitButton;
    public final View bottomDivider;
    public final Group loadingGroup;
    /**
     * The three model fields are not final, unlike the view references, so they can be replaced
     * after construction.
     */
    public BaseCheckoutViewModel cartModel;
    public final FrameLayout containerLayout;
    public final TextView countText;
    public final View spacer;

    public final TextView deliveryText;
    public final Group contentGroup;
    public final View divider;

    public final TextView extraText;
    public final RecyclerView itemsRecycler;
    public final LottieAnimationView lottieAnimation;

    public final TextView noteText;
    public CheckoutViewModel3 accountModel;
    /**
     * toolbarState is a nested binding rather than a single view, so it carries its own set of
     * views.
     */
    public final RadioOptionBinding toolbarState;
    public final HorizontalTitleSubTitleView deliveryRow;
    public final TextView priceText;
    public final RecyclerView modifiersRecycler;

    public final HorizontalTitleSubTitleView subtotalRow;
    public CartSummary orderSummaryModel;

    public final TextView subtitleText;
    public final View headerDivider;
    public final OrderSubtotalTaxDeliveryView subtotalView;
    public final TextView taxText;

    public final HorizontalTitleSubTitleView taxRow;
    public final RecyclerView sidesRecycler;
    public final RecyclerView toppingsRecycler;

    public final TextView titleText;

    public final TextView totalText;

    public final HorizontalTitleSubTitleView totalRow;

    public final ChipotleRadioGroup radioGroup;
    public final TextView tipText;
    public final TextView feeText;
    public final TextView promoText;
    public final View footerDivider;

    /**
     * Parameter order differs from field declaration order. Many parameters share a type, such as
     * TextView or RecyclerView, so callers must pass views in exactly this order; a swap compiles
     * without error and wires the wrong view.
     */
    public OrderDetailsBinding(DataBindingComponent bindingComponent, View view,
                                  ChipotleButton submitButton, View divider, HoldToPayButton holdToPayButton, Group loadingGroup, Group contentGroup, LottieAnimationView lottieAnimation,
                                  ChipotleRadioGroup radioGroup, RecyclerView itemsRecycler, RecyclerView modifiersRecycler, RecyclerView toppingsRecycler, RecyclerView sidesRecycler, TextView titleText, TextView subtitleText, TextView priceText, TextView taxText, TextView deliveryText,
                                  TextView totalText, TextView extraText, TextView tipText, TextView feeText,
                                  TextView promoText,
                                  TextView noteText, TextView countText, HorizontalTitleSubTitleView subtotalRow,
                                  HorizontalTitleSubTitleView taxRow, HorizontalTitleSubTitleView deliveryRow, View headerDivider, FrameLayout containerLayout, View footerDivider, RadioOptionBinding toolbarState, View spacer, OrderSubtotalTaxDeliveryView subtotalView,
                                  HorizontalTitleSubTitleView totalRow, View bottomDivider) {
        super(bindingComponent, view, 18);
        this.submitButton = submitButton;
        this.divider = divider;
        this.holdToPayButton = holdToPayButton;
        this.loadingGroup = loadingGroup;
        this.contentGroup = contentGroup;
        this.lottieAnimation = lottieAnimation;
        this.radioGroup = radioGroup;
        this.itemsRecycler = itemsRecycler;
        this.modifiersRecycler = modifiersRecycler;
        this.toppingsRecycler = toppingsRecycler;
        this.sidesRecycler = sidesRecycler;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.taxText = taxText;
        this.deliveryText = deliveryText;
        this.totalText = totalText;
        this.extraText = extraText;
        this.tipText = tipText;
        this.feeText = feeText;
        this.promoText = promoText;
        this.noteText = noteText;
        this.countText = countText;
        this.subtotalRow = subtotalRow;
        this.taxRow = taxRow;
        this.deliveryRow = deliveryRow;
        this.headerDivider = headerDivider;
        this.containerLayout = containerLayout;
        this.footerDivider = footerDivider;
        this.toolbarState = toolbarState;
        this.spacer = spacer;
        this.subtotalView = subtotalView;
        this.totalRow = totalRow;
        this.bottomDivider = bottomDivider;
    }

    /**
     * Each bind method takes the model for one mutable field: accountModel, orderSummaryModel and
     * cartModel respectively.
     */
    public abstract void bindAccount(CheckoutViewModel3 action);

    public abstract void bindOrderSummary(CartSummary cartSummary);

    public abstract void bindCart(BaseCheckoutViewModel cartModel);
}
