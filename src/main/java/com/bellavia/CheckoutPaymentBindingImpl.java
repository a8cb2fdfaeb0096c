/*
 * Binds the checkout payment section's views to three variables (a checkout view model, a
 * payment-cards state and a payment model) and redraws just the parts whose inputs changed.
 * Setters and the LiveData or StateFlow change callbacks OR bits into mDirtyFlags and request a
 * rebind. executeBindings then takes and clears those bits under the lock, re-reads the sources
 * whose bits are set, and derives visibility, text, style and animation values. It writes each
 * view only when that view's mask matches. Values that combine two sources record extra high bits
 * so the second source is read only when the first leaves the result open. The included donation
 * layout is kept in step through invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindingsOn.
 */
package com.bellavia;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import kotlinx.coroutines.flow.StateFlow;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bellavia.data.network.model.order.order.Discount;
import com.bellavia.data.network.model.order.order.Order;
import com.bellavia.ordering.model.StringResourceHolder;
import com.bellavia.ordering.ui.view.ChipotleButton;
import com.bellavia.ordering.ui.view.ChipotleRadioGroup;
import com.bellavia.ordering.ui.view.HoldToPayButton;
import com.bellavia.ordering.ui.view.HorizontalTitleSubTitleView;
import com.bellavia.ordering.ui.view.OrderSubtotalTaxDeliveryView;

import java.util.List;

/**
 * Binding for the checkout payment section. Bits 0-17 of mDirtyFlags are the eighteen observed
 * fields, by their index. Bits 18-20 are viewModel, checkoutState and paymentModel. Bit 21 forces
 * a full rebind. Bits above 21 are set only inside executeBindings to record which branch of a condition was
 * taken.
 */
public final class CheckoutPaymentBindingImpl extends OrderDetailsBinding implements ClickHandler2 {
    /**
     * Holds the one included layout under root slot 1; 38 is the number of view slots that
     * mapBindings fills, indexes 0 through 37.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(38);
    /**
     * Maps view ids that carry no binding expression to their slots in the bindings array (30 and
     * 32 to 37), so mapBindings can still locate those views by id.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with the
     * full-rebind bit alone. Outside this initializer it is read and written only inside
     * synchronized (this), so a setter on another thread and a running executeBindings cannot lose
     * each other's bits.
     */
    public long mDirtyFlags = -1L;
    /**
     * Wired to submitButton on a full rebind; it is created with source id 2, so its clicks reach
     * onClick as id 2.
     */
    public final ClickListener mCallback1;
    /**
     * Wired to btnGooglePaySubmit on a full rebind; it carries source id 1.
     */
    public final ClickListener mCallback2;

    static {
        // Slot 1 hosts the view_make_charitable_donation include, whose own binding is placed in
        // slot 31 and becomes donationBinding.
        sIncludes.setIncludes(1, new String[]{"view_make_charitable_donation"}, new int[]{31}, new int[]{com.bellavia.ordering.R.layout.view_make_charitable_donation});
        // Slots 30 and 32 to 37 hold views reached only by id; several of them are passed to the
        // superclass but get no binding expression in executeBindings.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(com.bellavia.ordering.R.id.btn_google_pay_submit, 30);
        sViewsWithIds.put(com.bellavia.ordering.R.id.view_delivery_spacer, 32);
        sViewsWithIds.put(com.bellavia.ordering.R.id.view_tips_separator, 33);
        sViewsWithIds.put(com.bellavia.ordering.R.id.group_payment_info, 34);
        sViewsWithIds.put(com.bellavia.ordering.R.id.view_bottom_border_disclaimer, 35);
        sViewsWithIds.put(com.bellavia.ordering.R.id.barrier_pay_disclaimer, 36);
        sViewsWithIds.put(com.bellavia.ordering.R.id.barrier_payment, 37);
    }

    /**
     * Public entry point. mapBindings walks the inflated tree once, with no component, and fills a
     * 38-element array using sIncludes for the include and sViewsWithIds for id-only views.
     */
    public CheckoutPaymentBindingImpl(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 38, sIncludes, sViewsWithIds));
    }

    private CheckoutPaymentBindingImpl(View view, Object[] bindings) {
        // Hands each slot to the superclass in declared order. A slot index that points at a view
        // of another type fails right here with a ClassCastException, so these indexes must agree
        // with the layout and the two static tables.
        super(null, view,
                (ChipotleButton) bindings[27], (View) bindings[30], (HoldToPayButton) bindings[26],
                (Group) bindings[12], (Group) bindings[29], (LottieAnimationView) bindings[28],
                (ChipotleRadioGroup) bindings[25], (RecyclerView) bindings[2], (RecyclerView) bindings[9], (RecyclerView) bindings[11],
                (RecyclerView) bindings[22], (TextView) bindings[14], (TextView) bindings[21], (TextView) bindings[18], (TextView) bindings[16],
                (TextView) bindings[20], (TextView) bindings[23], (TextView) bindings[17], (TextView) bindings[24], (TextView) bindings[19],
                (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[10], (HorizontalTitleSubTitleView) bindings[5],
                (HorizontalTitleSubTitleView) bindings[4], (HorizontalTitleSubTitleView) bindings[3], (View) bindings[35],
                (FrameLayout) bindings[0], (View) bindings[32], (RadioOptionBinding) bindings[31], (View) bindings[13], (OrderSubtotalTaxDeliveryView) bindings[6],
                (HorizontalTitleSubTitleView) bindings[15], (View) bindings[33]);
        // Clearing the tags that mapBindings used to find each bound view leaves them free for
        // other use; the ConstraintLayout at slot 1 is cleared too but is not kept as a field.
        this.submitButton.setTag(null);
        this.holdToPayButton.setTag(null);
        this.warningGroup.setTag(null);
        ((ConstraintLayout) bindings[1]).setTag(null);
        this.savedCardsGroup.setTag(null);
        this.loadingAnimation.setTag(null);
        this.optionsRadioGroup.setTag(null);
        this.paymentMethodsList.setTag(null);
        this.paymentDetailsList.setTag(null);
        this.deliveryList.setTag(null);
        this.googlePayList.setTag(null);
        this.warningText.setTag(null);
        this.sectionMessageText.setTag(null);
        this.paymentOptionsTitle.setTag(null);
        this.cardsTitle.setTag(null);
        this.disclaimerText.setTag(null);
        this.paymentSectionTitle.setTag(null);
        this.paymentMessageText.setTag(null);
        this.noticeText.setTag(null);
        this.noPaymentText.setTag(null);
        this.paymentDetailsTitle.setTag(null);
        this.paymentDetailsSubtitle.setTag(null);
        this.deliveryNoteText.setTag(null);
        this.discountRow.setTag(null);
        this.promoDiscountRow.setTag(null);
        this.totalRow.setTag(null);
        this.paymentContainer.setTag(null);
        // Registers the donation binding as contained in this one, so it takes part in this
        // binding's rebinds.
        setContainedBinding(this.donationBinding);
        this.deliveryInfoView.setTag(null);
        this.orderSubtotalView.setTag(null);
        this.detailRow.setTag(null);
        // Links the root view back to this binding so the binding can be found again from the
        // view.
        setRootTag(view);
        // Both callbacks must exist before invalidateAll, because the first executeBindings sees
        // bit 21 and attaches them to the two buttons.
        this.mCallback1 = new ClickListener(this, 2);
        this.mCallback2 = new ClickListener(this, 1);
        // Sets just the full-rebind bit and schedules the first bind, so every view gets an
        // initial value even before any variable is set.
        invalidateAll();
    }

    /**
     * Routes a variable id to its typed setter: 12 is viewModel, 74 checkoutState and 82
     * paymentModel. Any other id returns false, telling the caller this layout has no such
     * variable. A value of the wrong type throws ClassCastException at the cast.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (12 == variableId) {
            setViewModel((CheckoutViewModel3) variable);
            return true;
        }
        if (74 == variableId) {
            setCheckoutState((PaymentCardsState) variable);
            return true;
        }
        if (82 != variableId) {
            return false;
        }
        setPaymentModel((BaseCheckoutViewModel) variable);
        return true;
    }

    /**
     * Stores the view model, sets bit 18 (262144) under the lock, announces property 12 and
     * schedules a rebind. Bit 18 is in every mask that reads a viewModel source, for example
     * 0x240100 for the payment section and 0x250000 for the view state, so the next pass
     * re-registers all of them.
     */
    @Override
    public final void setViewModel(CheckoutViewModel3 viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 262144L;
        }
        notifyPropertyChanged(12);
        requestRebind();
    }

    /**
     * Same pattern with bit 19 (524288) and property 74. Bit 19 is in every mask that reads
     * paymentCardsState, such as 0x280000 for the submit button and 0x380020 for Google Pay
     * readiness.
     */
    @Override
    public final void setCheckoutState(PaymentCardsState checkoutState) {
        this.mCheckoutState = checkoutState;
        synchronized (this) {
            this.mDirtyFlags |= 524288L;
        }
        notifyPropertyChanged(74);
        requestRebind();
    }

    /**
     * Same pattern with bit 20 (1048576) and property 82. Every mask that reads a paymentModel
     * LiveData includes bit 20, so a new model re-registers all of its observers on the next pass.
     */
    @Override
    public final void setPaymentModel(BaseCheckoutViewModel paymentModel) {
        this.mPaymentModel = paymentModel;
        synchronized (this) {
            this.mDirtyFlags |= 1048576L;
        }
        notifyPropertyChanged(82);
        requestRebind();
    }

    /**
     * Both handled ids lead to the same call, disabling the payment model; the source id only
     * decides whether the click is handled, and any id other than 1 or 2 is ignored. The model is
     * copied into a local first, so it cannot change between the null check and the call.
     */
    @Override // com.bellavia.ClickHandler2
    public final void onClick(View view, int sourceId) {
        // Id 1 submits Google Pay and id 2 submits the tab's order (setEnabled). Either click does nothing while
        // no payment model is set.
        if (sourceId != 1) {
            if (sourceId != 2) {
                return;
            }
            BaseCheckoutViewModel paymentModel = this.mPaymentModel;
            if (paymentModel != null) {
                paymentModel.setEnabled(false);
                return;
            }
            return;
        }
        BaseCheckoutViewModel paymentModel = this.mPaymentModel;
        if (paymentModel != null) {
            paymentModel.setEnabled(false);
        }
    }

    // Bits 0-17 mark observed fields, bits 18-20 the bound variables and bit 21 a full rebind;
    // higher bits record which conditional branches need evaluating.
    @Override
    public final void executeBindings() {
        // Passed as the hidden visibility for holdToPayButton and noticeText.
        Integer invisible = View.INVISIBLE;
        // Snapshots the bits and clears the field in one locked step. A change that arrives while
        // this pass runs sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // The three variables are read once into locals, so a setter running mid-pass cannot mix
        // an old and a new object within one bind.
        CheckoutViewModel3 viewModel = this.mViewModel;
        PaymentCardsState paymentCardsState = this.mCheckoutState;
        BaseCheckoutViewModel paymentModel = this.mPaymentModel;
        // Declared without values; each branch below assigns every one, so the compiler's
        // definite-assignment check proves no path leaves one unset.
        boolean hasSectionMessage;
        boolean hasDeliveryInfo;
        StringResourceHolder sectionMessage;
        StateFlow checkoutStateHolder;
        CheckoutState2 checkoutState;
        boolean showDetails;
        // 0x250500 is bits 8, 10, 16, 18 and 21: the three viewModel sources, viewModel itself and
        // full rebind. When none is set, the else branch gives false or null defaults, which go
        // unused because each write below is guarded by a subset of these bits.
        if ((0x250500L & dirtyFlags) != 0L) {
            if ((dirtyFlags & 0x240100L) != 0L) {
                // Registering slot 8 with the current LiveData, or with null, swaps the observer.
                // A later value from that LiveData reaches onFieldChange as slot 8 and sets bit 8
                // (256).
                LiveData paymentSectionData = viewModel != null ? viewModel.getPaymentSection() : null;
                updateLiveDataRegistration(8, paymentSectionData);
                CheckoutPaymentState paymentSection = paymentSectionData != null ? (CheckoutPaymentState) paymentSectionData.getValue() : null;
                // A missing view model, LiveData, state or error all collapse to no message, which
                // hides sectionMessageText further down.
                sectionMessage = paymentSection != null ? paymentSection.getPaymentError() : null;
                hasSectionMessage = sectionMessage != null;
            } else {
                sectionMessage = null;
                hasSectionMessage = false;
            }
            if ((dirtyFlags & 0x240400L) != 0L) {
                LiveData showDetailsData = viewModel != null ? viewModel.getShowPaymentDetails() : null;
                updateLiveDataRegistration(10, showDetailsData);
                // safeUnbox turns a null Boolean into false, so the payment details stay hidden
                // until the LiveData holds a value.
                showDetails = ViewDataBinding.safeUnbox(showDetailsData != null ? (Boolean) showDetailsData.getValue() : null);
            } else {
                showDetails = false;
            }
            if ((dirtyFlags & 0x250000L) != 0L) {
                checkoutStateHolder = viewModel != null ? viewModel.getViewState() : null;
                // Slot 16 tracks the view-state StateFlow, and each emission sets bit 16 (65536).
                // The holder and state are kept for the second read further down.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 16, checkoutStateHolder);
                checkoutState = checkoutStateHolder != null ? (CheckoutState2) checkoutStateHolder.getValue() : null;
                // True only when the view state's order exists and has a delivery object; a
                // missing view model, state or order gives false.
                hasDeliveryInfo = (checkoutState != null && checkoutState.getOrder() != null ? checkoutState.getOrder().getDelivery() : null) != null;
            } else {
                hasDeliveryInfo = false;
                checkoutStateHolder = null;
                checkoutState = null;
            }
        } else {
            showDetails = false;
            sectionMessage = null;
            hasDeliveryInfo = false;
            checkoutStateHolder = null;
            checkoutState = null;
            hasSectionMessage = false;
        }
        boolean showSavedCards;
        boolean showHoldToPay;
        boolean canSubmit;
        StringResourceHolder submitLabel;
        boolean googlePayAvailable;
        boolean loading;
        boolean notLoading;
        // 0x3d0020 covers bits 5, 16, 18, 19, 20 and 21, every bit that feeds a value taken from
        // paymentCardsState.
        if ((dirtyFlags & 0x3d0020L) != 0L) {
            // Bits 5, 19, 20 and 21: readiness and the refreshing flag are needed whenever the
            // card state, the payment model, the Google Pay selection or a full rebind changes.
            long googlePayFlags = dirtyFlags & 0x380020L;
            if (googlePayFlags != 0L) {
                if (paymentCardsState != null) {
                    googlePayAvailable = paymentCardsState.isGooglePayReady();
                    loading = paymentCardsState.getRefreshing();
                } else {
                    loading = false;
                    googlePayAvailable = false;
                }
                // Records which side of googlePayAvailable && googlePaySelected applies. Bit 37
                // (ready) sends the code on to read the selection; bit 36 (not ready) settles the
                // result as false without reading it.
                if (googlePayFlags != 0L) {
                    if (googlePayAvailable) {
                        dirtyFlags |= 0x2000000000L;
                    } else {
                        dirtyFlags |= 0x1000000000L;
                    }
                }
                notLoading = !loading;
                // Bits 23 and 35 mark not refreshing, bits 22 and 34 refreshing. Bit 23 later
                // allows reading the selected card and bit 35 re-reading the selection; both
                // values are needed only while not refreshing.
                if ((dirtyFlags & 0x380020L) != 0L) {
                    if (!loading) {
                        dirtyFlags |= 0x800800000L;
                    } else {
                        dirtyFlags |= 0x400400000L;
                    }
                }
            } else {
                loading = false;
                googlePayAvailable = false;
                notLoading = false;
            }
            // Only the card state (bit 19) or a full rebind drives the submit button and
            // saved-cards group. A null state yields a disabled, hidden button with no label.
            if ((dirtyFlags & 0x280000L) != 0L && paymentCardsState != null) {
                showSavedCards = paymentCardsState.getShowSavedCards();
                canSubmit = paymentCardsState.getCanSubmit();
                submitLabel = paymentCardsState.getSubmitLabel();
            } else {
                submitLabel = null;
                showSavedCards = false;
                canSubmit = false;
            }
            // Bits 16, 18, 19 and 21: holdToPayVisible also depends on the view state, so a
            // view-state change forces showHoldToPay to be re-read.
            long holdToPayFlags = dirtyFlags & 0x2d0000L;
            if (holdToPayFlags != 0L) {
                showHoldToPay = paymentCardsState != null ? paymentCardsState.getShowHoldToPay() : false;
                if (holdToPayFlags != 0L) {
                    // Bit 31 marks showHoldToPay true, which already decides the OR. Bit 30 marks
                    // false and is what makes the view-state tip settings get read further down.
                    if (showHoldToPay) {
                        dirtyFlags |= 0x80000000L;
                    } else {
                        dirtyFlags |= 0x40000000L;
                    }
                }
            } else {
                showHoldToPay = false;
            }
        } else {
            canSubmit = false;
            submitLabel = null;
            googlePayAvailable = false;
            showSavedCards = false;
            loading = false;
            notLoading = false;
            showHoldToPay = false;
        }
        // The else branch that closes this block resets every value below, so later steps always
        // read a defined default.
        boolean notGooglePaySelected;
        int paymentStatusError;
        boolean donationCollapsed;
        boolean requiresPayment;
        StringResourceHolder warning;
        AppCountry displayCountry;
        String total;
        MessageSink optionSelectedListener;
        String discountAmount;
        Order order;
        boolean hasPromoDiscount;
        String promoDiscountLabel;
        String promoDiscountAmount;
        boolean hasDiscount;
        StringResourceHolder paymentMessage;
        Boolean googlePaySelectedValue;
        int noteHiddenVisibility;
        int hasWarning;
        List options;
        String detailValue;
        StringResourceHolder notice;
        String selectedOption;
        boolean showDisclaimer;
        String discountDescription;
        String noPaymentMessage;
        boolean isDelivery;
        boolean hasPaymentMethods;
        boolean googlePaySelected;
        LiveData googlePaySelectedData;
        boolean showPaymentOptions;
        // 0x3fdaff spans bits 0 to 7, 9, 11, 12, 14 and 15 plus bits 16 to 21: each paymentModel
        // source and the bits that re-evaluate values combined with one.
        if ((dirtyFlags & 0x3fdaffL) != 0L) {
            if ((dirtyFlags & 0x300021L) != 0L) {
                LiveData paymentMethodsData = paymentModel != null ? paymentModel.getPaymentMethods() : null;
                updateLiveDataRegistration(0, paymentMethodsData);
                List paymentMethods = paymentMethodsData != null ? (List) paymentMethodsData.getValue() : null;
                // isEmpty is asked only of a non-null list. With no model, LiveData or list, the
                // expression becomes !false, which is true.
                hasPaymentMethods = !(paymentMethods != null ? paymentMethods.isEmpty() : false);
            } else {
                hasPaymentMethods = false;
            }
            if ((dirtyFlags & 0x300002L) != 0L) {
                LiveData optionsData = paymentModel != null ? paymentModel.getOptions() : null;
                updateLiveDataRegistration(1, optionsData);
                options = optionsData != null ? (List) optionsData.getValue() : null;
            } else {
                options = null;
            }
            if ((dirtyFlags & 0x300004L) != 0L) {
                LiveData detailValueData = paymentModel != null ? paymentModel.getDetailValue() : null;
                updateLiveDataRegistration(2, detailValueData);
                detailValue = detailValueData != null ? (String) detailValueData.getValue() : null;
            } else {
                detailValue = null;
            }
            // The display country feeds both the subtotal view and the formatting of amounts. Bit
            // 14 (order) is therefore in this mask too, so a new order re-reads the country before
            // formatting.
            if ((dirtyFlags & 0x304010L) != 0L) {
                LiveData displayCountryData = paymentModel != null ? paymentModel.getDisplayCountry() : null;
                updateLiveDataRegistration(4, displayCountryData);
                displayCountry = displayCountryData != null ? (AppCountry) displayCountryData.getValue() : null;
            } else {
                displayCountry = null;
            }
            // Same mask as the payment-methods read (bits 0, 5, 20 and 21), because the no-payment
            // text combines both values. The holder and the boxed value are kept for the later
            // re-reads under bits 37, 35 and 38.
            if ((dirtyFlags & 0x300021L) != 0L) {
                googlePaySelectedData = paymentModel != null ? paymentModel.getGooglePaySelected() : null;
                updateLiveDataRegistration(5, googlePaySelectedData);
                googlePaySelectedValue = googlePaySelectedData != null ? (Boolean) googlePaySelectedData.getValue() : null;
                googlePaySelected = ViewDataBinding.safeUnbox(googlePaySelectedValue);
                // Payment options and the no-payment text show only while Google Pay is not
                // selected. notGooglePaySelected starts as the same value but may be recomputed
                // under bit 38 for the payment message.
                showPaymentOptions = !googlePaySelected;
                notGooglePaySelected = showPaymentOptions;
            } else {
                googlePaySelectedValue = null;
                notGooglePaySelected = false;
                googlePaySelected = false;
                showPaymentOptions = false;
                googlePaySelectedData = null;
            }
            // The payment message text is written whenever slot 6 changes; its visibility is
            // decided separately from the card and Google Pay values.
            if ((dirtyFlags & 0x300040L) != 0L) {
                LiveData paymentMessageData = paymentModel != null ? paymentModel.getPaymentMessage() : null;
                updateLiveDataRegistration(6, paymentMessageData);
                paymentMessage = paymentMessageData != null ? (StringResourceHolder) paymentMessageData.getValue() : null;
            } else {
                paymentMessage = null;
            }
            // Bits 7, 19, 20 and 21: the status feeds the title style, which also depends on the
            // card state, so a card-state change re-reads it. The mask has no sign bit, so
            // statusDirty is only 0 or 1.
            long statusFlags = dirtyFlags & 0x380080L;
            int statusDirty = statusFlags < 0L ? -1 : statusFlags == 0L ? 0 : 1;
            if (statusDirty != 0) {
                LiveData paymentStatusData = paymentModel != null ? paymentModel.getPaymentStatus() : null;
                updateLiveDataRegistration(7, paymentStatusData);
                if ((paymentStatusData != null ? (LoadStatus) paymentStatusData.getValue() : null) == LoadStatus.ERROR) {
                    paymentStatusError = 1;
                } else {
                    paymentStatusError = 0;
                }
                if (statusDirty != 0) {
                    // Bit 27 means the status is ERROR and sends the code on to check the selected
                    // card's validity; bit 26 settles the normal title style without that check.
                    if (paymentStatusError != 0) {
                        dirtyFlags |= 0x8000000L;
                    } else {
                        dirtyFlags |= 0x4000000L;
                    }
                }
            } else {
                paymentStatusError = 0;
            }
            // The selected option is tracked separately from the option list, so picking another
            // option does not resend the whole list.
            if ((dirtyFlags & 0x300200L) != 0L) {
                LiveData selectedOptionData = paymentModel != null ? paymentModel.getSelectedOption() : null;
                updateLiveDataRegistration(9, selectedOptionData);
                selectedOption = selectedOptionData != null ? (String) selectedOptionData.getValue() : null;
            } else {
                selectedOption = null;
            }
            // The listener comes from a plain getter rather than LiveData, so it is refreshed only
            // when the model itself changes or on a full rebind.
            if ((dirtyFlags & 0x300000L) != 0L && paymentModel != null) {
                optionSelectedListener = paymentModel.getOptionSelectedListener();
            } else {
                optionSelectedListener = null;
            }
            // Bits 11, 16, 18, 20 and 21: requiresPayment gates the pay animation, which also
            // depends on the view state, so view-model and view-state changes re-read it.
            long requiresPaymentFlags = dirtyFlags & 0x350800L;
            if (requiresPaymentFlags != 0L) {
                LiveData requiresPaymentData = paymentModel != null ? paymentModel.getRequiresPayment() : null;
                updateLiveDataRegistration(11, requiresPaymentData);
                requiresPayment = ViewDataBinding.safeUnbox(requiresPaymentData != null ? (Boolean) requiresPaymentData.getValue() : null);
                if (requiresPaymentFlags != 0L) {
                    // Bit 25 (payment required) asks for the pay-in-store check from the view
                    // state; bit 24 settles the animation as hold_to_order without it.
                    if (requiresPayment) {
                        dirtyFlags |= 0x2000000L;
                    } else {
                        dirtyFlags |= 0x1000000L;
                    }
                }
                if ((dirtyFlags & 0x300800L) != 0L) {
                    // The donation include's selected state is the inverse of requiresPayment: an
                    // order with nothing to pay marks it selected.
                    donationCollapsed = !requiresPayment;
                } else {
                    donationCollapsed = false;
                }
            } else {
                donationCollapsed = false;
                requiresPayment = false;
            }
            // Only the notice text follows slot 12; the notice view's visibility is set apart from
            // it, on full rebind.
            if ((dirtyFlags & 0x301000L) != 0L) {
                LiveData noticeData = paymentModel != null ? paymentModel.getNotice() : null;
                updateLiveDataRegistration(12, noticeData);
                notice = noticeData != null ? (StringResourceHolder) noticeData.getValue() : null;
            } else {
                notice = null;
            }
            // Bits 4, 14, 19, 20 and 21: the order feeds the delivery checks, discount rows and
            // total. Bit 19 is included because the delivery note also needs the refreshing flag
            // from the card state.
            if ((dirtyFlags & 0x384010L) != 0L) {
                LiveData orderData = paymentModel != null ? paymentModel.getOrder() : null;
                updateLiveDataRegistration(14, orderData);
                order = orderData != null ? (Order) orderData.getValue() : null;
                long deliveryFlags = dirtyFlags & 0x384000L;
                if (deliveryFlags != 0L) {
                    isDelivery = order != null && order.getDelivery() != null;
                    if (deliveryFlags != 0L) {
                        // Bits 47 and 33 record a delivery order, 46 and 32 any other order. Bit
                        // 47 later triggers a re-read of the refreshing flag for the delivery
                        // note.
                        dirtyFlags |= isDelivery ? 140746078289920L : 70373039144960L;
                    }
                    if ((dirtyFlags & 0x304000L) != 0L) {
                        dirtyFlags |= isDelivery ? 8796093022208L : 4398046511104L;
                    }
                    if ((dirtyFlags & 0x304000L) != 0L) {
                        // Resources come from noPaymentText itself. A delivery order gets the
                        // delivery message; any other order, including a null one, gets the pickup
                        // message.
                        Resources resources;
                        int messageId;
                        if (isDelivery) {
                            resources = this.noPaymentText.getResources();
                            messageId = com.bellavia.ordering.R.string.no_payment_available_delivery_no_reward_message;
                        } else {
                            resources = this.noPaymentText.getResources();
                            messageId = com.bellavia.ordering.R.string.no_payment_available_pickup_with_reward_message;
                        }
                        noPaymentMessage = resources.getString(messageId);
                    } else {
                        noPaymentMessage = null;
                    }
                    // A hidden delivery note keeps its space on delivery orders but collapses on
                    // pickup.
                    noteHiddenVisibility = isDelivery ? View.INVISIBLE : View.GONE;
                } else {
                    isDelivery = false;
                    noPaymentMessage = null;
                    noteHiddenVisibility = 0;
                }
                if ((dirtyFlags & 0x304010L) != 0L) {
                    // There are two discount kinds: getAppliedDiscount feeds discountRow and
                    // getNonRewardDiscount feeds promoDiscountRow. Discount amounts use the signed
                    // formatter with the display country, and a missing discount or amount leaves
                    // that label null.
                    Discount rewardDiscount = OrderAndUiUtils.getAppliedDiscount(order);
                    Double rewardAmount;
                    if (rewardDiscount != null && (rewardAmount = rewardDiscount.getDiscountAmount()) != null) {
                        discountAmount = NumberFormatUtils.formatSigned(rewardAmount, displayCountry);
                    } else {
                        discountAmount = null;
                    }
                    Double orderTotal;
                    // The total uses the unsigned formatter; a null order or a null total leaves
                    // the total row's amount empty.
                    if (order != null && (orderTotal = order.getOrderTotalAmount()) != null) {
                        total = NumberFormatUtils.formatNumber(orderTotal, displayCountry);
                    } else {
                        total = null;
                    }
                    if (order != null) {
                        Discount promoDiscount = OrderAndUiUtils.getNonRewardDiscount(order);
                        if (promoDiscount != null) {
                            Double promoAmount = promoDiscount.getDiscountAmount();
                            promoDiscountAmount = promoAmount != null ? NumberFormatUtils.formatSigned(promoAmount, displayCountry) : null;
                        } else {
                            promoDiscountAmount = null;
                        }
                    } else {
                        promoDiscountAmount = null;
                    }
                } else {
                    promoDiscountAmount = null;
                    total = null;
                    discountAmount = null;
                }
                if ((dirtyFlags & 0x304000L) != 0L) {
                    // Labels and row visibility need only the order (bit 14), not the country. An
                    // applied discount with no name gets an empty label rather than null.
                    hasPromoDiscount = (order != null ? OrderAndUiUtils.getNonRewardDiscount(order) : null) != null;
                    promoDiscountLabel = OrderAndUiUtils.getDiscountCode(order);
                    Discount rewardDiscount = OrderAndUiUtils.getAppliedDiscount(order);
                    discountDescription = rewardDiscount != null ? rewardDiscount.getDiscountName() : null;
                    if (discountDescription == null) {
                        discountDescription = "";
                    }
                    hasDiscount = OrderAndUiUtils.getAppliedDiscount(order) != null;
                } else {
                    discountDescription = null;
                    hasPromoDiscount = false;
                    promoDiscountLabel = null;
                    hasDiscount = false;
                }
            } else {
                discountDescription = null;
                isDelivery = false;
                noPaymentMessage = null;
                noteHiddenVisibility = 0;
                total = null;
                discountAmount = null;
                order = null;
                hasPromoDiscount = false;
                promoDiscountLabel = null;
                promoDiscountAmount = null;
                hasDiscount = false;
            }
            // The disclaimer's visibility follows slot 15 alone; a null value reads as false and
            // hides it.
            if ((dirtyFlags & 0x308000L) != 0L) {
                LiveData showDisclaimerData = paymentModel != null ? paymentModel.getShowDisclaimer() : null;
                updateLiveDataRegistration(15, showDisclaimerData);
                showDisclaimer = ViewDataBinding.safeUnbox(showDisclaimerData != null ? (Boolean) showDisclaimerData.getValue() : null);
            } else {
                showDisclaimer = false;
            }
            // Bits 3, 17, 20 and 21: warningVisible also depends on showWarning (slot 3), so a
            // change there re-evaluates the warning too.
            long warningFlags = dirtyFlags & 0x320008L;
            int warningDirty = warningFlags < 0L ? -1 : warningFlags == 0L ? 0 : 1;
            if (warningDirty != 0) {
                LiveData warningData = paymentModel != null ? paymentModel.getWarning() : null;
                updateLiveDataRegistration(17, warningData);
                warning = warningData != null ? (StringResourceHolder) warningData.getValue() : null;
                hasWarning = warning != null ? 1 : 0;
                if (warningDirty != 0) {
                    // Bit 45 means a warning exists, so showWarning must be read; bit 44 settles
                    // warningVisible as false and leaves slot 3 unread in this pass.
                    if (hasWarning != 0) {
                        dirtyFlags |= 0x200000000000L;
                    } else {
                        dirtyFlags |= 0x100000000000L;
                    }
                }
            } else {
                warning = null;
                hasWarning = 0;
            }
        } else {
            optionSelectedListener = null;
            selectedOption = null;
            options = null;
            discountDescription = null;
            noPaymentMessage = null;
            isDelivery = false;
            hasPaymentMethods = false;
            hasWarning = 0;
            detailValue = null;
            notice = null;
            googlePaySelected = false;
            paymentMessage = null;
            noteHiddenVisibility = 0;
            googlePaySelectedData = null;
            notGooglePaySelected = false;
            googlePaySelectedValue = null;
            paymentStatusError = 0;
            donationCollapsed = false;
            showDisclaimer = false;
            showPaymentOptions = false;
            requiresPayment = false;
            hasPromoDiscount = false;
            hasDiscount = false;
            displayCountry = null;
            promoDiscountLabel = null;
            order = null;
            warning = null;
            total = null;
            discountAmount = null;
            promoDiscountAmount = null;
        }
        boolean showWarning;
        // Example: with a warning present and showWarning holding true, showWarning comes out true
        // here and warningVisible becomes true at the next step.
        if ((dirtyFlags & 0x200000000000L) != 0L) {
            LiveData showWarningData = paymentModel != null ? paymentModel.getShowWarning() : null;
            updateLiveDataRegistration(3, showWarningData);
            showWarning = ViewDataBinding.safeUnbox(showWarningData != null ? (Boolean) showWarningData.getValue() : null);
        } else {
            showWarning = false;
        }
        boolean tipsNotApplied;
        boolean sectionIncomplete;
        // Bits 30 and 25 are the two questions that need the view state: tips when showHoldToPay
        // is false, and pay in store when payment is required. The StateFlow is fetched and
        // registered again here because the first block may have skipped it in this pass.
        if ((dirtyFlags & 0x42000000L) != 0L) {
            if (viewModel != null) {
                checkoutStateHolder = viewModel.getViewState();
            }
            ViewDataBindingKtx.updateStateFlowRegistration(this, 16, checkoutStateHolder);
            if (checkoutStateHolder != null) {
                checkoutState = (CheckoutState2) checkoutStateHolder.getValue();
            }
            if ((dirtyFlags & 0x2000000L) != 0L) {
                // The payment counts as incomplete (paid now: hold_to_pay) unless pay in store
                // is chosen (hold_to_order).
                CheckoutPaymentState paymentSection = checkoutState != null ? checkoutState.getCheckoutPaymentState() : null;
                sectionIncomplete = !(paymentSection != null ? paymentSection.isSelectedCardPayInStore() : false);
            } else {
                sectionIncomplete = false;
            }
            if ((dirtyFlags & 0x40000000L) != 0L) {
                CrewTipSettingsCopier tipSettings = checkoutState != null ? checkoutState.getCheckoutOutageState() : null;
                // tipsNotApplied is true unless the outage state exists and has tip settings
                // enabled, so a missing view model or state counts as not applied.
                tipsNotApplied = !(tipSettings != null ? tipSettings.getTipSettingsEnabled() : false);
            } else {
                tipsNotApplied = false;
            }
        } else {
            tipsNotApplied = false;
            sectionIncomplete = false;
        }
        // Bit 37 (Google Pay ready) is the one case where the selection matters for
        // googlePayVisible, so it is re-read and observed here.
        if ((dirtyFlags & 0x2000000000L) != 0L) {
            if (paymentModel != null) {
                googlePaySelectedData = paymentModel.getGooglePaySelected();
            }
            updateLiveDataRegistration(5, googlePaySelectedData);
            if (googlePaySelectedData != null) {
                googlePaySelectedValue = (Boolean) googlePaySelectedData.getValue();
            }
            googlePaySelected = ViewDataBinding.safeUnbox(googlePaySelectedValue);
        }
        boolean showErrors;
        // Bit 47 (delivery order) or bit 27 (status ERROR). The first needs the refreshing flag
        // for the delivery note, the second needs card validity for the title.
        if ((dirtyFlags & 0x800008000000L) != 0L) {
            if ((dirtyFlags & 0x800000000000L) != 0L) {
                if (paymentCardsState != null) {
                    loading = paymentCardsState.getRefreshing();
                }
                notLoading = !loading;
                if ((dirtyFlags & 0x380020L) != 0L) {
                    if (!loading) {
                        dirtyFlags |= 0x800800000L;
                    } else {
                        dirtyFlags |= 0x400400000L;
                    }
                }
            }
            // showErrors is true only when the card state exists and reports the selected card
            // invalid; a null state gives false.
            if ((dirtyFlags & 0x8000000L) != 0L && paymentCardsState != null) {
                showErrors = !paymentCardsState.isSelectedCardValid();
            } else {
                showErrors = false;
            }
        } else {
            showErrors = false;
        }
        // Same bits as requiresPayment. Example: payment required and pay in store not chosen
        // gives sectionIncomplete true and hold_to_pay; payment not required forces false and
        // hold_to_order, whatever the view state holds.
        long payAnimationFlags = dirtyFlags & 0x350800L;
        int payAnimation;
        if (payAnimationFlags != 0L) {
            if (!requiresPayment) {
                sectionIncomplete = false;
            }
            if (payAnimationFlags != 0L) {
                dirtyFlags |= sectionIncomplete ? 536870912L : 268435456L;
            }
            payAnimation = sectionIncomplete ? com.bellavia.ordering.R.raw.hold_to_pay : com.bellavia.ordering.R.raw.hold_to_order;
        } else {
            payAnimation = 0;
        }
        // Example: status ERROR with an invalid selected card gives CheckoutSectionTitleError. Any
        // status other than ERROR clears showErrors and gives CheckoutSectionTitle, even with an
        // invalid card.
        long titleStyleFlags = dirtyFlags & 0x380080L;
        int titleStyle;
        if (titleStyleFlags != 0L) {
            if (paymentStatusError == 0) {
                showErrors = false;
            }
            if (titleStyleFlags != 0L) {
                dirtyFlags |= showErrors ? 2199023255552L : 1099511627776L;
            }
            titleStyle = showErrors ? com.bellavia.ordering.R.style.CheckoutSectionTitleError
                    : com.bellavia.ordering.R.style.CheckoutSectionTitle;
        } else {
            titleStyle = 0;
        }
        boolean holdToPayVisible;
        if ((dirtyFlags & 0x2d0000L) != 0L) {
            // Visible when hold-to-pay is requested, or else when tips are not applied.
            // tipsNotApplied is computed only when showHoldToPay was false, which is all the OR
            // needs.
            holdToPayVisible = showHoldToPay ? true : tipsNotApplied;
        } else {
            holdToPayVisible = false;
        }
        long googlePayVisibilityFlags = dirtyFlags & 0x380020L;
        boolean googlePayVisible;
        if (googlePayVisibilityFlags != 0L) {
            // Computed before the refreshing check below overwrites googlePaySelected, so the
            // Google Pay submit button does not depend on refreshing, while googlePayList does.
            googlePayVisible = googlePayAvailable ? googlePaySelected : false;
        } else {
            googlePayVisible = false;
        }
        boolean warningVisible;
        if ((dirtyFlags & 0x320008L) != 0L) {
            warningVisible = hasWarning == 0 ? false : showWarning;
        } else {
            warningVisible = false;
        }
        // The delivery note is visible only for a delivery order while not refreshing; when
        // hidden, noteHiddenVisibility picks between invisible and gone.
        boolean deliveryNoteVisible = (dirtyFlags & 0x384000L) != 0L ? isDelivery ? notLoading : false : false;
        boolean hasPaymentMethod;
        // Bit 23 is set only when not refreshing, so the selected card is consulted only then;
        // otherwise hasPaymentMethod stays false.
        if ((dirtyFlags & 0x800000L) != 0L && paymentCardsState != null) {
            hasPaymentMethod = paymentCardsState.getSelectedCard() != null;
        } else {
            hasPaymentMethod = false;
        }
        // Bit 35 (not refreshing) re-reads the selection so googlePayList can show it; while
        // refreshing, the value is forced false just below.
        if ((dirtyFlags & 0x800000000L) != 0L) {
            if (paymentModel != null) {
                googlePaySelectedData = paymentModel.getGooglePaySelected();
            }
            updateLiveDataRegistration(5, googlePaySelectedData);
            if (googlePaySelectedData != null) {
                googlePaySelectedValue = (Boolean) googlePaySelectedData.getValue();
            }
            googlePaySelected = ViewDataBinding.safeUnbox(googlePaySelectedValue);
        }
        // Both results are gated on not refreshing. Example: refreshing true, a selected card and
        // Google Pay selected all make both false, and googlePayList hides.
        if (googlePayVisibilityFlags != 0L) {
            if (!notLoading) {
                hasPaymentMethod = false;
            }
            if (!notLoading) {
                googlePaySelected = false;
            }
            if (googlePayVisibilityFlags != 0L) {
                // Bit 39 settles the payment message as visible; bit 38 asks whether Google Pay is
                // unselected instead.
                if (hasPaymentMethod) {
                    dirtyFlags |= 0x8000000000L;
                } else {
                    dirtyFlags |= 0x4000000000L;
                }
            }
        } else {
            googlePaySelected = false;
            hasPaymentMethod = false;
        }
        if ((dirtyFlags & 0x4000000000L) != 0L) {
            if (paymentModel != null) {
                googlePaySelectedData = paymentModel.getGooglePaySelected();
            }
            updateLiveDataRegistration(5, googlePaySelectedData);
            // When the LiveData is null this falls back to the boxed value kept from the earlier
            // read, and safeUnbox maps that to false if it is null too.
            notGooglePaySelected = !ViewDataBinding.safeUnbox(googlePaySelectedData != null ? (Boolean) googlePaySelectedData.getValue() : googlePaySelectedValue);
        }
        long paymentMessageFlags = dirtyFlags & 0x380020L;
        int paymentMessageDirty = paymentMessageFlags < 0L ? -1 : paymentMessageFlags == 0L ? 0 : 1;
        // paymentMessageText shows when a card is selected, or else when Google Pay is not
        // selected. Example: while refreshing with Google Pay unselected, hasPaymentMethod is
        // forced false but the second term still shows the message.
        boolean paymentMessageVisible = paymentMessageDirty != 0 ? hasPaymentMethod ? true : notGooglePaySelected : false;
        // From here on each view is written only when its mask matches, so a small change leaves
        // unrelated views untouched. Bits 19 and 21: the submit button, saved cards, loading
        // animation and cards title all follow the card state.
        if ((dirtyFlags & 0x280000L) != 0L) {
            this.submitButton.setEnabled(canSubmit);
            ErrorTextBinder.setText(this.submitButton, submitLabel);
            BindingAdapters2.setVisible(this.submitButton, canSubmit, null);
            BindingAdapters2.setVisible(this.savedCardsGroup, showSavedCards, null);
            BindingAdapters2.setVisible(this.loadingAnimation, loading, null);
            BindingAdapters2.setVisible(this.cardsTitle, notLoading, null);
        }
        // Bit 21 alone: the click handlers are attached, and noticeText's visibility set to
        // hidden, only on a full rebind. Its text is updated separately under bit 12.
        if ((dirtyFlags & 0x200000L) != 0L) {
            BindingAdapters2.setOnClick(this.submitButton, this.mCallback1, null);
            BindingAdapters2.setOnClick(this.btnGooglePaySubmit, this.mCallback2, null);
            BindingAdapters2.setVisible(this.noticeText, false, invisible);
        }
        // Shares mask 0x380020 with the Google Pay values, so these three views are refreshed
        // together.
        if (paymentMessageDirty != 0) {
            BindingAdapters2.setVisible(this.btnGooglePaySubmit, googlePayVisible, null);
            BindingAdapters2.setVisible(this.googlePayList, googlePaySelected, null);
            BindingAdapters2.setVisible(this.paymentMessageText, paymentMessageVisible, null);
        }
        if ((dirtyFlags & 0x350800L) != 0L) {
            // The mask is the same one that produced payAnimation, so its 0 fallback never reaches
            // setPayAnimation.
            this.holdToPayButton.setPayAnimation(payAnimation);
        }
        if ((dirtyFlags & 0x2d0000L) != 0L) {
            BindingAdapters2.setVisible(this.holdToPayButton, holdToPayVisible, invisible);
        }
        if ((dirtyFlags & 0x320008L) != 0L) {
            BindingAdapters2.setVisible(this.warningGroup, warningVisible, null);
        }
        // Listener, options and selected value use separate masks, so each is written only when
        // its own source changed or the model was replaced.
        if ((dirtyFlags & 0x300000L) != 0L) {
            this.optionsRadioGroup.setOnItemSelectedListener(optionSelectedListener);
        }
        if ((dirtyFlags & 0x300002L) != 0L) {
            this.optionsRadioGroup.setOptions(options);
        }
        if ((dirtyFlags & 0x300200L) != 0L) {
            this.optionsRadioGroup.setSelected(selectedOption);
        }
        if ((dirtyFlags & 0x300001L) != 0L) {
            BindingAdapters2.setVisible(this.paymentMethodsList, hasPaymentMethods, null);
        }
        if ((dirtyFlags & 0x240400L) != 0L) {
            BindingAdapters2.setVisible(this.paymentDetailsList, showDetails, null);
            BindingAdapters2.setVisible(this.paymentDetailsTitle, showDetails, null);
            BindingAdapters2.setVisible(this.paymentDetailsSubtitle, showDetails, null);
        }
        // Bits 14, 20 and 21: everything here depends only on the order, including the subtotal
        // view, which receives the whole Order.
        if ((dirtyFlags & 0x304000L) != 0L) {
            BindingAdapters2.setVisible(this.deliveryList, isDelivery, null);
            TextViewBindingAdapter.setText(this.noPaymentText, noPaymentMessage);
            this.discountRow.setLeftLabelText(discountDescription);
            BindingAdapters2.setVisible(this.discountRow, hasDiscount, null);
            this.promoDiscountRow.setLeftLabelText(promoDiscountLabel);
            BindingAdapters2.setVisible(this.promoDiscountRow, hasPromoDiscount, null);
            this.orderSubtotalView.setOrder(order);
        }
        if ((dirtyFlags & 0x320000L) != 0L) {
            ErrorTextBinder.setText(this.warningText, warning);
        }
        if ((dirtyFlags & 0x240100L) != 0L) {
            ErrorTextBinder.setText(this.sectionMessageText, sectionMessage);
            BindingAdapters2.setVisible(this.sectionMessageText, hasSectionMessage, null);
        }
        if ((dirtyFlags & 0x300020L) != 0L) {
            BindingAdapters2.setVisible(this.paymentOptionsTitle, showPaymentOptions, null);
        }
        if ((dirtyFlags & 0x300021L) != 0L) {
            // The no-payment message shows only while the list holds no payment method.
            BindingAdapters2.setVisible(this.noPaymentText, showPaymentOptions && !hasPaymentMethods, null);
        }
        if ((dirtyFlags & 0x308000L) != 0L) {
            BindingAdapters2.setVisible(this.disclaimerText, showDisclaimer, null);
        }
        // Same bits as the title-style computation, so the 0 fallback style is never applied.
        if ((dirtyFlags & 0x380080L) != 0L) {
            ErrorTextBinder.setTextStyle(this.paymentSectionTitle, titleStyle);
        }
        if ((dirtyFlags & 0x300040L) != 0L) {
            ErrorTextBinder.setText(this.paymentMessageText, paymentMessage);
        }
        if ((dirtyFlags & 0x301000L) != 0L) {
            ErrorTextBinder.setText(this.noticeText, notice);
        }
        // The mask matches the one that set noteHiddenVisibility, so its 0 fallback is never
        // passed here.
        if ((dirtyFlags & 0x384000L) != 0L) {
            BindingAdapters2.setVisible(this.deliveryNoteText, deliveryNoteVisible, noteHiddenVisibility);
        }
        // Bits 4 and 14: the amounts are formatted again when either the order or the display
        // country changes.
        if ((dirtyFlags & 0x304010L) != 0L) {
            this.discountRow.setRightLabelText(discountAmount);
            this.promoDiscountRow.setRightLabelText(promoDiscountAmount);
            this.totalRow.setRightLabelText(total);
        }
        if ((dirtyFlags & 0x300800L) != 0L) {
            this.donationBinding.setSelected(donationCollapsed);
        }
        // The whole view model is handed to the donation include, again whenever it changes or on
        // a full rebind.
        if ((dirtyFlags & 0x240000L) != 0L) {
            this.donationBinding.setOption(viewModel);
        }
        // deliveryInfoView follows the view state's order, while deliveryList follows the payment
        // model's order; the two come from different sources.
        if ((dirtyFlags & 0x250000L) != 0L) {
            BindingAdapters2.setVisible(this.deliveryInfoView, hasDeliveryInfo, null);
        }
        if ((dirtyFlags & 0x300010L) != 0L) {
            this.orderSubtotalView.setDisplayCountry(displayCountry);
        }
        if ((dirtyFlags & 0x300004L) != 0L) {
            this.detailRow.setRightLabelText(detailValue);
        }
        // Runs the donation binding's pending work after this pass has set its values, so it binds
        // with what was set above.
        executeBindingsOn(this.donationBinding);
    }

    /**
     * Pending while this binding has any dirty bit or the donation include has pending work; the
     * include is asked outside the lock.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.donationBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Assigns rather than ORs, because bit 21 alone is enough: every mask over the low 22 bits
     * includes it. The donation include is invalidated too, so both rebind fully on the next pass.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2097152L;
        }
        this.donationBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Callback for the LiveData and StateFlow registrations; localFieldId is the slot given when
     * registering, and true tells the caller a rebind is needed. Slots outside 0 to 17 return
     * false. Example: a new payment status arrives as slot 7 and sets 128, and the next pass's
     * 0x380080 mask then re-reads the status and restyles paymentSectionTitle.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Only change id 0 marks a field dirty. Field index localFieldId maps to bit 1 << localFieldId, for
                // example index 14 sets 16384.
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            case 1:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                }
                return true;
            case 2:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 4;
                }
                return true;
            case 3:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 8;
                }
                return true;
            case 4:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 16;
                }
                return true;
            case 5:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 32;
                }
                return true;
            case 6:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 64;
                }
                return true;
            case 7:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 128;
                }
                return true;
            case 8:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 256;
                }
                return true;
            case 9:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 512;
                }
                return true;
            case 10:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 1024;
                }
                return true;
            case 11:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 2048;
                }
                return true;
            case 12:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 4096;
                }
                return true;
            case 13:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 8192;
                }
                return true;
            case 14:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 16384;
                }
                return true;
            case 15:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 32768;
                }
                return true;
            case 16:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 65536;
                }
                return true;
            case 17:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 131072;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * The donation binding gets the same owner, so its LiveData observers follow the same
     * lifecycle as this binding's.
     */
    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.donationBinding.setLifecycleOwner(lifecycleOwner);
    }
}
