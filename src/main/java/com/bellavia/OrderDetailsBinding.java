/*
 * Abstract data binding base for a checkout payment layout. The constructor receives every view
 * plus a nested RadioOptionBinding and stores each in a public final field. Three protected fields
 * hold the bound models, which subclasses fill through the abstract setters. The super call passes
 * 18 as ViewDataBinding's local field count.
 */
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
 * Data binding base of view_checkout_payment (the payment section of checkout). It holds every
 * view reference plus three bound models, which its binding CheckoutPaymentBindingImpl applies
 * through the abstract setters.
 */
public abstract class OrderDetailsBinding extends ViewDataBinding {

    /**
     * Each public final view reference is assigned once in the constructor and never reassigned.
     * Callers read these fields directly.
     */
    public final HoldToPayButton holdToPayButton;
    public final ChipotleButton submitButton;
    public final View viewTipsSeparator;
    /**
     * warningGroup and savedCardsGroup are ConstraintLayout Groups, so a visibility change on
     * either applies to all the views it references.
     */
    public final Group warningGroup;
    /**
     * mPaymentModel, mViewModel and mCheckoutState are non-final and stay null until their setters
     * run. The constructor never assigns them.
     */
    protected BaseCheckoutViewModel mPaymentModel;
    public final FrameLayout paymentContainer;
    public final TextView deliveryNoteText;
    public final View deliveryInfoView;

    public final TextView disclaimerText;
    public final Group savedCardsGroup;
    /**
     * Typed as a plain View, so anything beyond View methods needs a cast.
     */
    public final View btnGooglePaySubmit;

    public final TextView paymentMessageText;
    /**
     * paymentMethodsList, paymentDetailsList, googlePayList and deliveryList receive no adapter in
     * this class. Whatever binds the layout has to attach one before they show items.
     */
    public final RecyclerView paymentMethodsList;
    public final LottieAnimationView loadingAnimation;

    public final TextView paymentDetailsSubtitle;
    protected CheckoutViewModel3 mViewModel;
    /**
     * donationBinding is a nested binding rather than a single view, so it carries its own set of
     * views.
     */
    public final RadioOptionBinding donationBinding;
    /**
     * totalRow, discountRow, promoDiscountRow and detailRow share the HorizontalTitleSubTitleView
     * type, so they can be swapped at the call site without a compile error.
     */
    public final HorizontalTitleSubTitleView totalRow;
    public final TextView paymentOptionsTitle;
    public final RecyclerView paymentDetailsList;

    public final HorizontalTitleSubTitleView discountRow;
    protected PaymentCardsState mCheckoutState;

    public final TextView sectionMessageText;
    public final View viewBottomBorderDisclaimer;
    public final OrderSubtotalTaxDeliveryView orderSubtotalView;
    public final TextView cardsTitle;

    public final HorizontalTitleSubTitleView promoDiscountRow;
    public final RecyclerView googlePayList;
    public final RecyclerView deliveryList;

    public final TextView warningText;

    public final TextView paymentSectionTitle;

    public final HorizontalTitleSubTitleView detailRow;

    /**
     * A custom radio group; its selection handling is defined in its own class, not here.
     */
    public final ChipotleRadioGroup optionsRadioGroup;
    public final TextView noticeText;
    public final TextView noPaymentText;
    public final TextView paymentDetailsTitle;
    public final View viewDeliverySpacer;

    /**
     * Parameter order differs from field declaration order, so each argument is matched to its
     * field by name. Swapping two parameters of the same type, such as any of the many TextViews,
     * would still compile but would bind the wrong views.
     */
    public OrderDetailsBinding(DataBindingComponent bindingComponent, View view,
                                  ChipotleButton submitButton, View btnGooglePaySubmit, HoldToPayButton holdToPayButton, Group warningGroup, Group savedCardsGroup, LottieAnimationView loadingAnimation,
                                  ChipotleRadioGroup optionsRadioGroup, RecyclerView paymentMethodsList, RecyclerView paymentDetailsList, RecyclerView deliveryList, RecyclerView googlePayList, TextView warningText, TextView sectionMessageText, TextView paymentOptionsTitle, TextView cardsTitle, TextView disclaimerText,
                                  TextView paymentSectionTitle, TextView paymentMessageText, TextView noticeText, TextView noPaymentText,
                                  TextView paymentDetailsTitle,
                                  TextView paymentDetailsSubtitle, TextView deliveryNoteText, HorizontalTitleSubTitleView discountRow,
                                  HorizontalTitleSubTitleView promoDiscountRow, HorizontalTitleSubTitleView totalRow, View viewBottomBorderDisclaimer, FrameLayout paymentContainer, View viewDeliverySpacer, RadioOptionBinding donationBinding, View deliveryInfoView, OrderSubtotalTaxDeliveryView orderSubtotalView,
                                  HorizontalTitleSubTitleView detailRow, View viewTipsSeparator) {
        // 18 sizes ViewDataBinding's table of observed local fields. Any observable index the
        // subclass registers must stay below it.
        super(bindingComponent, view, 18);
        this.submitButton = submitButton;
        this.btnGooglePaySubmit = btnGooglePaySubmit;
        this.holdToPayButton = holdToPayButton;
        this.warningGroup = warningGroup;
        this.savedCardsGroup = savedCardsGroup;
        this.loadingAnimation = loadingAnimation;
        this.optionsRadioGroup = optionsRadioGroup;
        this.paymentMethodsList = paymentMethodsList;
        this.paymentDetailsList = paymentDetailsList;
        this.deliveryList = deliveryList;
        this.googlePayList = googlePayList;
        this.warningText = warningText;
        this.sectionMessageText = sectionMessageText;
        this.paymentOptionsTitle = paymentOptionsTitle;
        this.cardsTitle = cardsTitle;
        this.disclaimerText = disclaimerText;
        this.paymentSectionTitle = paymentSectionTitle;
        this.paymentMessageText = paymentMessageText;
        this.noticeText = noticeText;
        this.noPaymentText = noPaymentText;
        this.paymentDetailsTitle = paymentDetailsTitle;
        this.paymentDetailsSubtitle = paymentDetailsSubtitle;
        this.deliveryNoteText = deliveryNoteText;
        this.discountRow = discountRow;
        this.promoDiscountRow = promoDiscountRow;
        this.totalRow = totalRow;
        this.viewBottomBorderDisclaimer = viewBottomBorderDisclaimer;
        this.paymentContainer = paymentContainer;
        this.viewDeliverySpacer = viewDeliverySpacer;
        this.donationBinding = donationBinding;
        this.deliveryInfoView = deliveryInfoView;
        this.orderSubtotalView = orderSubtotalView;
        this.detailRow = detailRow;
        this.viewTipsSeparator = viewTipsSeparator;
    }

    /**
     * Each setter takes the model for one mutable field: mViewModel, mCheckoutState and
     * mPaymentModel respectively.
     */
    public abstract void setViewModel(CheckoutViewModel3 viewModel);

    /**
     * Abstract here, so any rebinding after a new value arrives comes from the concrete binding.
     */
    public abstract void setCheckoutState(PaymentCardsState checkoutState);

    public abstract void setPaymentModel(BaseCheckoutViewModel paymentModel);
}
