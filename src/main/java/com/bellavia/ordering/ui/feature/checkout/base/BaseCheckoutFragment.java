/*
 * Runs one checkout tab: a horizontally snapping carousel of payment options whose centred item
 * decides which pay control is shown, either the hold-to-submit wallet button or the Google Pay
 * button. Guest details, order totals and card warnings are kept in step with that selection, and
 * the actual submission is left to the subclass through abstract hooks. Bus handlers are
 * registered between onStart and onStop, and each one first checks isSelectedChild so that only
 * the tab matching the parent's selected tab reacts. The Google Pay path runs from the button
 * click through AutoResolveHelper to onActivityResult, then payWithGooglePay, then
 * submitGooglePayOrder. The adapter, layout manager and bound views must exist, which
 * onViewCreated ensures, before any view method runs.
 */
package com.bellavia.ordering.ui.feature.checkout.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bellavia.ordering.R;
import com.bellavia.ordering.manager.AnalyticsManager;
import com.bellavia.ordering.model.event.Bus;
import com.bellavia.ordering.model.event.checkout.CheckoutBus;
import com.bellavia.ordering.model.event.checkout.CheckoutErrorTotalMismatchDismissedEvent;
import com.bellavia.ordering.model.event.checkout.HoldToSubmitTouchEvent;
import com.bellavia.ordering.model.event.checkout.OrderSubmitErrorEvent;
import com.bellavia.ordering.model.event.checkout.PaymentActivityResultEvent;
import com.bellavia.ordering.model.event.wallet.AddWalletCardEvent;
import com.bellavia.ordering.model.event.wallet.WalletBus;
import com.bellavia.ordering.model.event.wallet.WalletCardRemoveClickEvent;
import com.bellavia.ordering.model.order.Order;
import com.bellavia.ordering.model.order.SubmitOrder;
import com.bellavia.ordering.model.payment.WalletCard;
import com.bellavia.ordering.model.user.ProfileInfo;
import com.bellavia.ordering.network.model.Error;
import com.bellavia.ordering.network.model.payment.GooglePayPaymentMethodToken;
import com.bellavia.ordering.ui.adapter.PaymentCardAdapter;
import com.bellavia.ordering.ui.feature.base.BaseFragment;
import com.bellavia.ordering.ui.feature.checkout.CheckoutChildListener;
import com.bellavia.ordering.ui.feature.checkout.ErrorTotalMismatchFragment;
import com.bellavia.ordering.ui.feature.home.MainActivity;
import com.bellavia.ordering.ui.feature.wallet.AddCardActivity;
import com.bellavia.ordering.ui.feature.wallet.AddGiftCardActivity;
import com.bellavia.ordering.ui.view.HoldToSubmitView;
import com.bellavia.ordering.ui.view.checkout.CheckoutGuestDetailsView;
import com.bellavia.ordering.util.ActivityUtils;
import com.bellavia.ordering.util.CollectionUtils;
import com.bellavia.ordering.util.CreditCardUtil;
import com.bellavia.ordering.util.DialogUtil;
import com.bellavia.ordering.util.ErrorUtil;
import com.bellavia.ordering.util.GooglePayUtil;
import com.bellavia.ordering.util.HapticUtil;
import com.bellavia.ordering.util.OrderUtil;
import com.bellavia.ordering.util.StringUtils;
import com.bellavia.ordering.util.ToastUtil;
import com.bellavia.ordering.util.ViewUtility;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.wallet.AutoResolveHelper;
import com.google.android.gms.wallet.PaymentData;
import com.google.android.gms.wallet.PaymentDataRequest;
import com.google.android.gms.wallet.PaymentsClient;
import com.google.android.gms.wallet.WalletConstants;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

/**
 * Generic over the presenter type so subclasses can reach their own presenter methods through
 * getPresenter(). It also serves as the guest-details change listener, the card adapter listener
 * and the hold-to-submit listener for its own views.
 */
public abstract class BaseCheckoutFragment<P extends BaseCheckoutContract.Presenter> extends BaseFragment<P>
        implements BaseCheckoutContract.View, PaymentCardAdapter.PaymentCardAdapterListener,
        CheckoutGuestDetailsView.GuestDetailsChangeListener, HoldToSubmitView.WalletSubmitListener {

    /**
     * Alpha applied to detailsContainer while the hold-to-submit button reports touch mode
     * enabled.
     */
    private static final float A_IN = 0.3f;
    /**
     * Alpha restored on detailsContainer once touch mode ends.
     */
    private static final float A_OUT = 1.0f;
    /**
     * Delay in milliseconds before showWalletCards scrolls to the chosen card, so the scroll
     * happens after the adapter has been given the new list.
     */
    private static final int SCROLL_POSITION_DELAY_DURATION = 250;

    /**
     * Bundle key for the one-time card; the class-name prefix keeps it from clashing with keys
     * from other fragments in the same state bundle.
     */
    private static final String EXTRA_ONE_TIME_PAYMENT_CARD = BaseCheckoutFragment.class.getName() + ".EXTRA_ONE_TIME_PAYMENT_CARD";
    /**
     * Request code handed to AutoResolveHelper; onActivityResult uses it to recognise the Google
     * Pay result.
     */
    private static final int REQUEST_CODE_LOAD_PAYMENT_DATA = 1001;
    /**
     * Request code for adding a saved credit card or gift card; one-time cards use the literal 401
     * instead.
     */
    private static final int REQUEST_SAVE_PAYMENT_CARD = 402;
    /**
     * Duration in milliseconds of the detailsContainer fade driven by hold-to-submit touches.
     */
    private static final int HOLD_TO_SUBMIT_BACKGROUND_DURATION = 400;

    /**
     * Returned by ButterKnife.bind and released in onDestroyView, after which the bound view
     * fields must not be touched.
     */
    private Unbinder unbinder;
    /**
     * Created once per view; used both for the availability check and for loadPaymentData.
     */
    private PaymentsClient paymentsClient;

    @BindView(R.id.checkout_wallet_loading_indicator) protected View walletLoadingIndicator;

    @BindView(R.id.checkout_payment_card_list) protected RecyclerView paymentCardRecycler;
    @BindView(R.id.checkout_payment_title) protected TextView checkoutPaymentTitle;
    @BindView(R.id.checkout_payment_amount) protected TextView paymentAmount;
    @BindView(R.id.checkout_payment_card_info) protected TextView paymentCardInfo;
    @BindView(R.id.checkout_payment_info_container) protected LinearLayout checkoutPaymentInfoContainer;
    @BindView(R.id.checkout_payment_warning) protected TextView paymentCardWarning;
    @BindView(R.id.checkout_payment_warning_message) protected TextView paymentCardWarningMsg;
    @BindView(R.id.checkout_payment_warning_price) protected TextView paymentCardWarningPrice;

    @BindView(R.id.checkout_details_container) public View detailsContainer;
    @BindView(R.id.checkout_submit_container) protected View paymentActionContainer;
    @BindView(R.id.checkout_submit) protected HoldToSubmitView paymentSubmitWallet;
    @BindView(R.id.checkout_submit_google_pay) protected View paymentSubmitGooglePay;
    /**
     * A click on this view shows validation errors instead of starting Google Pay;
     * showGooglePayInterceptor decides whether it is visible.
     */
    @BindView(R.id.checkout_submit_google_pay_interceptor) protected View paymentSubmitGooglePayInterceptor;

    @BindView(R.id.scroll_view) protected NestedScrollView scrollView;

    @BindView(R.id.guest_view) public CheckoutGuestDetailsView guestDetailsView;

    @Inject AnalyticsManager analyticsManager;

    /**
     * Written only by the asynchronous callback in getGooglePayAvailability; stays false until the
     * first answer arrives.
     */
    private boolean isGooglePayAvailable;
    /**
     * Saved in onSaveInstanceState and announced on CheckoutBus in onViewCreated, so a one-time
     * card survives recreation.
     */
    private WalletCard oneTimePaymentCard;
    /**
     * Starts true; submitWalletOrder resets it to true on each wallet submission and sets it false
     * for pay-at-pickup. The value is then passed to the submit hooks.
     */
    private boolean isOnlinePayment = true;

    /**
     * Adapter index of the selected carousel item. A value of -1 means no item is completely
     * visible, and every submit path treats that as having nothing selected.
     */
    private int selectedCardPosition;
    protected PaymentCardAdapter paymentCardAdapter;
    protected LinearLayoutManager paymentCardLayoutManager;
    /**
     * Account number of a newly added card, so showWalletCards can scroll to that card. It is
     * cleared to "" after that scroll and normalised at the end of onActivityResult.
     */
    private String accountNumber;

    /**
     * Must be non-null before payWithGooglePay will go on; it is only read in this class.
     */
    protected String selectedGooglePayPickupTime;
    /**
     * Sent in SubmitOrder for zero-total pickup orders that need no card.
     */
    protected String selectedPickupTime;
    /**
     * Added to the cached order total when resetOrderTotalStyles repaints the total.
     */
    protected double selectedTipAmount;
    /**
     * Set when an add-card screen is opened and read when the result comes back, to choose between
     * the gift card and credit card toast.
     */
    private boolean isAddingGiftCard;

    ///////////////////////////////////////////
    // region Lifecycle

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to happen before any @BindView field is used, and the calls below use them.
        unbinder = ButterKnife.bind(this, view);

        paymentsClient = GooglePayUtil.createPaymentsClient(getContext());

        // Restores the one-time card and the pending account number; on a fresh start both stay
        // null.
        if (savedInstanceState != null) {
            oneTimePaymentCard = savedInstanceState.getParcelable(EXTRA_ONE_TIME_PAYMENT_CARD);
            accountNumber = savedInstanceState.getString("arg_account_number");
        }

        // Announced on every view creation, including when it is null, so bus listeners see the
        // restored state.
        CheckoutBus.oneTimePaymentAdded(oneTimePaymentCard);
        // Builds the adapter and layout manager that the view methods and the scroll listener
        // depend on.
        initPaymentCardRecycler();
        paymentSubmitWallet.setWalletSubmitListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is tied to onStart and onStop, so hidden or stopped fragments get no bus
        // events.
        Bus.register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes guest fields and Google Pay availability each time the tab resumes.
        onChildVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Tab switches that do not go through onResume still refresh; a tab that is not yet
        // resumed is left to onResume.
        if (isVisibleToUser && isResumed()) {
            onChildVisible();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Written before super so the values are in the bundle as the framework saves it.
        outState.putParcelable(EXTRA_ONE_TIME_PAYMENT_CARD, oneTimePaymentCard);
        outState.putString("arg_account_number", accountNumber);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {
        super.onStop();
        Bus.unregister(this);
    }

    @Override
    public void onDestroyView() {
        // Removes the listener first so no detail-change callback reaches this fragment after its
        // views are gone.
        if (guestDetailsView != null) {
            guestDetailsView.setListener(null);
            guestDetailsView = null;
        }

        // Unbinds after the listener is cleared; the bound fields must not be used after this.
        unbinder.unbind();
        super.onDestroyView();
    }

    // endregion

    ///////////////////////////////////////////
    // region BaseCheckoutContract.View Implementation

    @Override
    public void showGuestInfo(ProfileInfo profile) {
        // A draft kept by the parent, which onDetailsChanged writes, wins over the loaded profile,
        // so guest edits survive switching tabs.
        if (isAdded() && profile != null) {
            CheckoutChildListener parent = ActivityUtils.parentAsOptionalType(this, CheckoutChildListener.class);
            if (parent != null && parent.getGuestDraftProfileInfo() != null) {
                ProfileInfo guestProfile = parent.getGuestDraftProfileInfo();
                guestDetailsView.showGuestInfo(guestProfile);
            } else {
                guestDetailsView.showGuestInfo(profile);
            }
        }
    }

    @Override
    public void hideWalletViews() {
        // Uses GONE, not INVISIBLE, so the hidden carousel and card info take no space.
        if (!isAdded()) return;
        paymentCardRecycler.setVisibility(View.GONE);
        hideCardInfo(true);
    }

    @Override
    public void showWalletLoadingIndicator(boolean isShow) {
        if (!isAdded()) return;
        // While loading, the carousel, card info and both pay buttons are hidden so an item that
        // is still loading cannot be submitted.
        if (isShow) {
            hideWalletViews();
            walletLoadingIndicator.setVisibility(View.VISIBLE);
            hidePaymentActionContainer();
        } else {
            walletLoadingIndicator.setVisibility(View.GONE);
        }
    }

    /**
     * This overload shows nothing; only the two-argument form below handles errors.
     */
    @Override
    public void showErrors(final List<Error> errors) {
    }

    @Override
    public void showErrors(final List<Error> errors, final boolean shouldHideGooglePayButton) {
        // Returns early when detached, because the dialogs and toasts below need an activity and a
        // context.
        if (!isAdded() || getActivity() == null || getContext() == null) return;

        // Calls hideGooglePayButton(false), so the interceptor is hidden only if the Google Pay
        // item is the current selection.
        if (shouldHideGooglePayButton) {
            hideGooglePayButton(false);
        }

        // Re-enables both pay buttons, which onWalletSubmit disabled, so the user can try again
        // after an error.
        enablePaymentActions();

        // The subclass handles the errors first; a return of true means they are dealt with and
        // nothing below runs.
        if (processError(errors)) return;

        // Only the first error's code chooses the handling; a null or empty list reaches the
        // generic error display with null.
        Error firstError = CollectionUtils.firstElement(errors);
        if (firstError != null) {
            switch (firstError.getCode()) {
                case ORDER_NOT_SUBMITTED:
                    ToastUtil.showToastShort(getContext(), getContext().getString(R.string.checkout_error_order_not_submitted));
                    break;
                case CLOSED_ORDER:
                // A closed or conflicting order is shown through the order confirmation instead of
                // an error.
                case CONFLICT:
                    CheckoutBus.showOrderConfirmation();
                    break;
                case PAYMENT_TOTAL_INCORRECT:
                    final ErrorTotalMismatchFragment fragment =
                            (ErrorTotalMismatchFragment) getActivity().getSupportFragmentManager().findFragmentByTag(ErrorTotalMismatchFragment.TAG);
                    // The tag lookup keeps a second total-mismatch dialog from stacking on one
                    // that is already shown.
                    if (fragment != null) return;

                    new ErrorTotalMismatchFragment().show(getActivity().getSupportFragmentManager(), ErrorTotalMismatchFragment.TAG);
                    break;
                case PAYMENT_METHOD_NOT_APPROVED:
                    DialogUtil.showConfirmationDialog(getActivity(), new DialogUtil.DialogActionInterface() {
                        @Override
                        public void onPositiveButtonClicked() {
                            // The positive button moves the carousel one past the last completely
                            // visible item. For example, if item 1 is the last fully visible one
                            // it scrolls to item 2, and the presenter then decides which payment
                            // method to add.
                            selectedCardPosition = paymentCardLayoutManager.findLastCompletelyVisibleItemPosition();
                            paymentCardLayoutManager.scrollToPosition(selectedCardPosition + 1);
                            getPresenter().checkPaymentMethodToAdd();
                        }

                        @Override
                        public void onNegativeButtonClicked() {
                        }
                    }, getString(R.string.checkout_error_payment_method_not_approved_title),
                            getString(R.string.checkout_error_payment_method_not_approved_description), null,
                            getString(R.string.checkout_error_payment_method_not_approved_add_card), getString(R.string.cancel));
                    break;
                case PAYMENT_CHARGED_ORDER_NOT_PLACED:
                    // Success comes back through showCurrentOrderRemovedSuccess, which closes the
                    // activity.
                    getPresenter().removeCurrentOrder();
                    break;
                case BALANCE_INSUFFICIENT:
                    // Shows a custom layout; the OK button only dismisses the dialog.
                    AlertDialog alertDialog = new AlertDialog.Builder(getContext())
                            .setView(View.inflate(getContext(), R.layout.dialog_insufficient_balance, null))
                            .setPositiveButton(R.string.okay, (dialog, which) -> {

                            })
                            .create();
                    alertDialog.show();
                    break;
                default:
                    // Any other code sends the whole error list to the shared error display.
                    ErrorUtil.showErrors(getContext(), getLayoutInflater(), errors);
            }
        } else {
            ErrorUtil.showErrors(getContext(), getLayoutInflater(), null);
        }
    }

    @Override
    public void showCurrentOrderRemovedSuccess() {
        if (isAdded() && getActivity() != null) {
            // Tells bus listeners the order is gone before finishing the hosting activity.
            CheckoutBus.currentOrderRemoved();
            getActivity().finish();
        }
    }

    @Override
    public void showOrderTotal(double orderTotal) {
        if (!isAdded()) return;
        // The same total goes to the header through the bus, to the pay-amount label and to the
        // adapter, which uses it for card state.
        CheckoutBus.showOrderTotal(getString(R.string.total_title, orderTotal));
        paymentAmount.setText(getString(R.string.checkout_pay_amount, orderTotal));
        paymentCardAdapter.setOrderTotal(orderTotal);
    }

    @Override
    public void showWalletCards(final List<WalletCard> walletCards) {
        if (!isAdded()) return;
        showCardInfo();
        paymentCardRecycler.setVisibility(View.VISIBLE);
        // Items are swapped at once, but the scroll waits SCROLL_POSITION_DELAY_DURATION on the
        // main thread.
        paymentCardAdapter.swapItems(walletCards);
        new Handler().postDelayed(() -> {
            // The chosen position comes from accountNumber, and accountNumber is then cleared so
            // later reloads do not jump back to that card. For example, a match at index 3 scrolls
            // to 3; no match scrolls to 0.
            selectedCardPosition = getSelectedCardPosition(walletCards);
            paymentCardLayoutManager.scrollToPosition(selectedCardPosition);
            accountNumber = "";
        }, SCROLL_POSITION_DELAY_DURATION);

        // Only the tab whose type is 0 shows its pay action right here; other tab types skip this
        // step.
        if (getCurrentTabType() == 0) {
            showPaymentAction();
            paymentActionContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showGiftCardBalance(final double balance) {
        if (!isAdded()) return;
        // The balance is kept on the adapter; showPayWithWalletCard and hasValidGiftCardBalance
        // read it back from there.
        paymentCardAdapter.setGiftCardBalance(balance);
    }

    @Override
    public void showAddCreditCard(boolean isOneTimePayment) {
        // Posts on the wallet bus with card type UNKNOWN and the one-time flag instead of opening
        // a screen directly.
        WalletBus.Companion.addWalletCardClicked(CreditCardUtil.CardType.UNKNOWN, isOneTimePayment);
    }

    @Override
    public void onDetailsChanged() {
        if (isAdded()) {
            // Passes false so no field errors are shown while the user types; invalid input only
            // brings up the Google Pay interceptor.
            final boolean shouldShowInterceptor = !hasValidInput(false);
            showGooglePayInterceptor(shouldShowInterceptor);

            CheckoutChildListener parent = ActivityUtils.parentAsOptionalType(this, CheckoutChildListener.class);
            if (parent != null) {
                // Each change builds a fresh guest draft from the three fields and hands it to the
                // parent, where showGuestInfo picks it up later.
                ProfileInfo profileInfo = new ProfileInfo();
                profileInfo.realmSet$isGuest(true);
                profileInfo.realmSet$firstName(guestDetailsView.getGuestName());
                profileInfo.realmSet$email(guestDetailsView.getGuestEmail());
                profileInfo.realmSet$phone(guestDetailsView.getGuestPhone());
                parent.setGuestDraftProfileData(profileInfo);
            }
        }
    }

    @Override
    public void showOrderDoesNotExist() {
        // The order is missing from the cache, so the app goes back to the main screen and closes
        // checkout.
        Timber.e("Attempted to display the current order, which no longer exists in cache.");
        startActivity(MainActivity.createIntent(getActivity(), true));

        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    // endregion

    ///////////////////////////////////////////
    // Subscriptions

    @Subscribe
    public void showOrderSubmitError(final OrderSubmitErrorEvent event) {
        // Every started tab fragment receives this event, so only the selected tab shows the
        // errors.
        if (isAdded() && getActivity() != null && getContext() != null && isSelectedChild()) {
            showErrors(event.getErrors(), event.isGooglePay());
        }
    }

    @Subscribe
    public void checkoutHoldToSubmitTouchEvent(final HoldToSubmitTouchEvent event) {
        if (!isSelectedChild()) return;
        // Dims the details while the hold gesture is active and restores them when it ends.
        detailsContainer.animate()
                .setDuration(HOLD_TO_SUBMIT_BACKGROUND_DURATION)
                .alpha(event.isTouchModeEnabled() ? A_IN : A_OUT);
    }

    @Subscribe
    public void receiveActivityResult(PaymentActivityResultEvent event) {
        if (!isSelectedChild()) return;
        // Results arrive as a bus event and are forwarded here, and only the selected tab handles
        // them.
        onActivityResult(event.requestCode, event.resultCode, event.data);
    }

    @Subscribe
    public void totalMismatchErrorDismissed(CheckoutErrorTotalMismatchDismissedEvent event) {
        // After the total-mismatch dialog is dismissed the presenter refreshes the order so the
        // shown total matches again.
        if (isSelectedChild()) {
            getPresenter().updateOrder();
        }
    }

    // endregion

    ///////////////////////////////////////////
    // Butterknife Bindings

    @OnClick(R.id.checkout_submit_google_pay)
    void payWithGooglePaySelected() {
        // The total is sent as String.valueOf of the double, so 12.5 becomes "12.5". If the
        // request is null nothing happens.
        PaymentDataRequest request =
                GooglePayUtil.createPaymentDataRequest(String.valueOf(getOrder().getOrderTotalAmount()));
        if (request != null && getActivity() != null) {
            // Since loadPaymentData may show the UI asking the user to select a payment method, we use
            // AutoResolveHelper to wait for the user interacting with it. Once completed,
            // onActivityResult will be called with the result.
            AutoResolveHelper.resolveTask(paymentsClient.loadPaymentData(request), getActivity(), REQUEST_CODE_LOAD_PAYMENT_DATA);
        }
    }

    @OnClick(R.id.checkout_submit_google_pay_interceptor)
    void onGooglePayInterceptorClick() {
        // A tap on the interceptor shows the same validation feedback as a failed submit.
        showValidationErrors();
    }

    // endregion

    ///////////////////////////////////////////
    // region WalletSubmitListener

    @Override
    public void onWalletSubmit(final int priceMod, final float price) {
        // A value of -1 means no card is fully in view; the hold animation is cancelled and the
        // errors are shown instead of submitting.
        if (selectedCardPosition <= -1) {
            CheckoutBus.animationCancel();
            showValidationErrors();
            return;
        }

        // Clears focus so the guest fields hold no pending edit at submit time.
        guestDetailsView.clearViewFocus();

        Order currentOrder = getOrder();

        // Passes true so the guest fields show their errors while being checked.
        boolean orderHasValidInput = hasValidInput(true);
        boolean orderHasValidCard = true;
        // The card is checked only for delivery or non-zero totals. A saved card (type 2) must not
        // be expired, and every other item type passes. A zero-total pickup order skips this
        // check.
        if (OrderUtil.isDeliveryOrder(currentOrder) || currentOrder.getOrderTotalAmount() != 0.0) {
            // view type 2 is a saved wallet card
            orderHasValidCard = paymentCardAdapter.getItemViewType(selectedCardPosition) != 2
                    || !getPresenter().isWalletCardExpired(paymentCardAdapter.getItem(selectedCardPosition));
        }

        // Because the bracketed part is already true whenever input is invalid, the test comes
        // down to invalid input or an invalid card.
        if (!orderHasValidInput && (OrderUtil.isDeliveryOrder(currentOrder) || currentOrder.getOrderTotalAmount() != 0.0 || !orderHasValidInput)
                || !orderHasValidCard) {
            CheckoutBus.animationCancel();
            showValidationErrors();
        } else {
            // Both buttons are disabled before submitting, which blocks a second submit until
            // showErrors enables them again.
            disablePaymentActions();
            submitWalletOrder(priceMod, price);
        }
    }

    // endregion

    ///////////////////////////////////////////
    // Private Methods - Child Info

    protected Order getOrder() {
        // May return null; resetOrderTotalStyles, getNumberOfMeals and getDiscount check for that.
        return getPresenter().getCachedOrder();
    }

    protected void showValidationErrors() {
        // Gives haptic feedback, shows field errors through hasValidInput(true), scrolls to the
        // top where the fields are, then shows a long toast.
        HapticUtil.provideHapticFeedback(scrollView, 0);
        guestDetailsView.clearViewFocus();
        guestDetailsView.hasValidInput(true);
        scrollView.smoothScrollTo(0, 0);
        Toast.makeText(getActivity(), R.string.error_missing_order_info, Toast.LENGTH_LONG).show();
    }

    // endregion

    ///////////////////////////////////////////
    // Private Methods - Changes to View

    protected void resetOrderTotalStyles(double tip) {
        // Only the selected tab repaints; it shows total plus tip in the normal colour. For
        // example, a total of 20.0 and a tip of 3.0 give 23.0 in total_title.
        if (getContext() == null || !isSelectedChild()) return;
        checkoutPaymentInfoContainer.setVisibility(View.VISIBLE);
        Order currentOrder = getOrder();

        if (currentOrder != null) {
            CheckoutBus.showOrderTotal(getString(R.string.total_title, currentOrder.getOrderTotalAmount() + tip),
                    ContextCompat.getColor(getContext(), R.color.chocolate_brown));
        }
    }

    protected void showGooglePayInterceptor(boolean isVisible) {
        // The interceptor is hidden only when asked to hide and the Google Pay item is selected;
        // in every other case it stays visible. So a call with false while a wallet card is
        // selected still shows it.
        if (!isVisible && isSubmittingGooglePayOrder()) {
            paymentSubmitGooglePayInterceptor.setVisibility(View.GONE);
        } else {
            paymentSubmitGooglePayInterceptor.setVisibility(View.VISIBLE);
        }
    }

    protected void hidePaymentActionContainer() {
        // Hiding the container also hides both pay buttons so neither can be tapped.
        paymentActionContainer.setVisibility(View.GONE);
        hidePaymentActions();
    }

    protected void showPaymentAction() {
        // A value of -1 means no item is fully visible, for example in the middle of a swipe, so
        // nothing changes.
        if (selectedCardPosition <= -1) return;

        if (isSelectedChild() && getOrder() != null) {
            resetOrderTotalStyles(selectedTipAmount);
        }

        // The switch runs on adapter view types. Types 2, 7, 1004 and 1005 go through
        // showPayWithWalletCard; 5 shows or disables Google Pay; 1003 shows the new-card text and
        // hides the pay actions. Any other type leaves the view as it is.
        final int adapterItemViewType = paymentCardAdapter.getItemViewType(selectedCardPosition);

        // item view types of PaymentCardAdapter
        switch (adapterItemViewType) {
            case 2:
                showPayWithWalletCard(selectedCardPosition);
                break;
            case 7:
                showPayWithWalletCard(selectedCardPosition);
                if (!isOnlinePayment && getPresenter().hasRewardApplied() && getContext() != null) {
                    CheckoutBus.showOrderTotal(getString(R.string.new_total),
                            ContextCompat.getColor(getContext(), R.color.rusty_red));
                }
                break;
            case 1004:
                showPayWithWalletCard(selectedCardPosition);
                // INVISIBLE keeps the info container's space in the layout while hiding it.
                checkoutPaymentInfoContainer.setVisibility(View.INVISIBLE);
                if (getContext() != null) {
                    CheckoutBus.showOrderTotal(getString(R.string.new_total),
                            ContextCompat.getColor(getContext(), R.color.rusty_red));
                }
                break;
            case 1005:
                showPayWithWalletCard(selectedCardPosition);
                checkoutPaymentInfoContainer.setVisibility(View.INVISIBLE);
                break;
            case 5:
                // Availability comes from the asynchronous check; until it answers this branch
                // disables Google Pay.
                if (isGooglePayAvailable) {
                    showPayWithGooglePay();
                } else {
                    disableGooglePay();
                }
                break;
            case 1003:
                showCardInfo();
                // No pay button is shown for this item; hidePaymentActionContainer hides the
                // container.
                paymentCardInfo.setText(getString(R.string.with_new_card));
                hidePaymentActionContainer();
                break;
            default:
                break;
        }
    }

    private boolean isSelectedChild() {
        // Matches this tab's type against the parent's selected tab; without a parent that has
        // CheckoutChildListener it returns false.
        CheckoutChildListener parent = ActivityUtils.parentAsOptionalType(this, CheckoutChildListener.class);
        return parent != null && parent.getSelectedTab() == getCurrentTabType();
    }

    private boolean isSubmittingGooglePayOrder() {
        // view type 5 is Google Pay
        return paymentCardRecycler != null
                && paymentCardAdapter != null
                && selectedCardPosition > -1
                && paymentCardAdapter.getItemViewType(selectedCardPosition) == 5;
    }

    /**
     * Runs each time this tab becomes visible: sets up the guest fields and asks again whether
     * Google Pay is available.
     */
    public void onChildVisible() {
        // Runs both on resume and on becoming visible, so the guest fields and Google Pay state
        // are refreshed each time.
        initGuestInfoFields();
        getGooglePayAvailability();
    }

    private void initGuestInfoFields() {
        // Guests get the editable fields, the change listener and a profile load that later
        // arrives in showGuestInfo. Signed-in users get the fields hidden.
        if (getPresenter().isGuestUser()) {
            guestDetailsView.clearViewFocus();
            guestDetailsView.showGuestFields(true);
            guestDetailsView.setListener(this);
            getPresenter().loadGuestInfo();
        } else {
            guestDetailsView.showGuestFields(false);
        }
    }

    @SuppressWarnings("ConstantConditions")
    private void initPaymentCardRecycler() {
        // The adapter is told whether the user is a guest when it is built.
        if (getContext() != null) {
            paymentCardAdapter = new PaymentCardAdapter(getContext(), new ArrayList<>(), getPresenter().isGuestUser());
            paymentCardLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        }

        paymentCardRecycler.setLayoutManager(paymentCardLayoutManager);
        paymentCardRecycler.setAdapter(paymentCardAdapter);

        // PagerSnapHelper makes each fling settle on a single card.
        SnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(paymentCardRecycler);
        paymentCardRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Selection follows the scroll: it is the first completely visible item, or -1
                // while no item is fully in view.
                selectedCardPosition = paymentCardLayoutManager.findFirstCompletelyVisibleItemPosition();
                showPaymentAction();
                paymentActionContainer.setVisibility(View.VISIBLE);

                // The loop scales each attached child by its distance from the margin, which gives
                // the side items a smaller look.
                int visibleRange = paymentCardRecycler.getChildCount();
                int childWidth = paymentCardRecycler.getChildAt(0).getWidth();
                int childSizeMargin = getResources().getDimensionPixelOffset(R.dimen.margin_medium);

                for (int i = 0; i < visibleRange; i++) {
                    View view = recyclerView.getChildAt(i);
                    // Items at or left of the margin shrink as they move out. The fraction (margin
                    // minus left) divided by width gives the scale, and it is capped at 1 once the
                    // item is a full width past. With margin 16, width 300 and left -134, the
                    // fraction is 0.5 and the scale is 0.95.
                    if (view.getLeft() <= childSizeMargin) {
                        float scaleFactor = 1.0f;
                        if (view.getLeft() >= childSizeMargin - view.getWidth()) {
                            scaleFactor = (childSizeMargin - view.getLeft()) * 1.0f / view.getWidth();
                        }
                        scaleFactor = 1.0f - 0.1f * scaleFactor;
                        view.setScaleY(scaleFactor);
                        view.setScaleX(scaleFactor);
                    } else {
                        // Items to the right grow as they come in. With a recycler width of 360,
                        // margin 16, item width 300 and left 194, (360 - 16 - 194) / 300 is 0.5,
                        // so the scale is 0.95. Past the right margin the fraction stays 0 and the
                        // scale is 0.9.
                        float scaleFactor = 0.0f;
                        if (view.getLeft() <= recyclerView.getWidth() - childSizeMargin) {
                            scaleFactor = (recyclerView.getWidth() - childSizeMargin - view.getLeft()) * 1.0f / view.getWidth();
                        }
                        scaleFactor = 0.9f + 0.1f * scaleFactor;
                        view.setScaleY(scaleFactor);
                        view.setScaleX(scaleFactor);
                    }
                }
            }
        });
    }

    // endregion

    ///////////////////////////////////////////
    // Private Methods - Modify Views

    private void showPayWithGooglePay() {
        // Resets to normal colours, hides the wallet button, shows the interceptor while guest
        // input is invalid, then shows the Google Pay button.
        showCardError(false);
        paymentCardInfo.setText(R.string.checkout_pay_google_pay);
        hidePaymentActions();
        if (hasValidInput(false)) {
            showGooglePayInterceptor(false);
        } else {
            showGooglePayInterceptor(true);
        }
        paymentSubmitGooglePay.setVisibility(View.VISIBLE);
    }

    private void disableGooglePay() {
        // Google Pay is not available, so its label is kept but no pay button is shown.
        showCardInfo();
        paymentCardInfo.setText(R.string.checkout_pay_google_pay);
        hidePaymentActions();
        paymentSubmitGooglePay.setVisibility(View.GONE);
    }

    @SuppressWarnings("ConstantConditions")
    private void showPayWithWalletCard(int startPosition) {
        showCardInfo();
        // A null item leaves the card area as showCardInfo set it, with no pay button.
        final WalletCard selectedCard = paymentCardAdapter.getItem(startPosition);
        if (selectedCard != null) {
            if (!selectedCard.realmGet$isGiftCard()) {
                // An expired card turns the title red, hides the amount, shows the expired-card
                // text and offers no submit button.
                if (!getPresenter().isWalletCardExpired(selectedCard)) {
                    showCardError(false);
                    paymentCardInfo.setText(getString(R.string.checkout_pay_card_info,
                            StringUtils.capFirstWordCharacter(selectedCard.realmGet$paymentMethod())));
                    hidePaymentActions();
                    paymentSubmitWallet.setVisibility(View.VISIBLE);
                } else {
                    showCardError(true);
                    checkoutPaymentTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.greyish_brown));
                    paymentAmount.setVisibility(View.GONE);
                    paymentCardInfo.setText(getString(R.string.checkout_expired_card));
                    hidePaymentActions();
                }
            } else {
                // A gift card needs the presenter to accept the balance stored on the adapter
                // before the submit button shows.
                if (getPresenter().isGiftCardBalanceSufficient(paymentCardAdapter.getGiftCardBalance())) {
                    showCardError(false);
                    paymentCardInfo.setText(getString(R.string.checkout_pay_gift_card));
                    hidePaymentActions();
                    paymentSubmitWallet.setVisibility(View.VISIBLE);
                } else {
                    showCardError(true);
                    hideCardInfo(true);
                    hidePaymentActions();

                    // When the balance falls short, a positive balance gives the
                    // insufficient-balance warning. If a reward is applied the warning adds the
                    // meals' extended price; otherwise it adds a message. A zero balance gives its
                    // own warning.
                    if (paymentCardAdapter.getGiftCardBalance() > 0) {
                        paymentCardWarning.setText(R.string.checkout_insufficient_balance);
                        if (getPresenter().hasRewardApplied()) {
                            paymentCardWarningPrice.setVisibility(View.VISIBLE);
                            paymentCardWarningPrice.setText(getString(R.string.pay_at_pickup_gift_card_price, getOrder().getOrderMealsExtendedPrice()));
                        } else {
                            paymentCardWarningMsg.setText(R.string.checkout_insufficient_balance_message);
                        }
                        paymentCardWarning.setVisibility(View.VISIBLE);
                    } else if (paymentCardAdapter.getGiftCardBalance() == 0) {
                        paymentCardWarning.setText(R.string.checkout_zero_balance);
                        paymentCardWarning.setVisibility(View.VISIBLE);
                    } else {
                        // Any balance below zero reaches this branch, which shows the gift card
                        // text and the submit button.
                        showCardError(false);
                        paymentCardInfo.setText(R.string.checkout_pay_gift_card);
                        paymentSubmitWallet.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    private void hidePaymentActions() {
        // Hides both buttons; the interceptor rule in showGooglePayInterceptor still keeps it
        // visible unless Google Pay is selected.
        paymentSubmitWallet.setVisibility(View.GONE);
        paymentSubmitGooglePay.setVisibility(View.GONE);
        showGooglePayInterceptor(false);
    }

    private void hideCardInfo(boolean isSpacingRemoved) {
        // True removes the views from the layout; false keeps their space while the warnings are
        // removed.
        if (isSpacingRemoved) {
            paymentAmount.setVisibility(View.GONE);
            paymentCardInfo.setVisibility(View.GONE);
            paymentCardWarning.setVisibility(View.GONE);
            paymentCardWarningPrice.setVisibility(View.GONE);
        } else {
            paymentAmount.setVisibility(View.INVISIBLE);
            paymentCardInfo.setVisibility(View.INVISIBLE);
            paymentCardWarning.setVisibility(View.GONE);
            paymentCardWarningPrice.setVisibility(View.GONE);
        }
        if (getContext() != null) {
            checkoutPaymentTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.greyish_brown));
        }
    }

    private void showCardInfo() {
        // Resets the title colour, shows the amount and card text, and clears both warnings.
        if (getContext() != null) {
            checkoutPaymentTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.greyish_brown));
        }
        paymentAmount.setVisibility(View.VISIBLE);
        paymentCardInfo.setVisibility(View.VISIBLE);

        paymentCardWarning.setVisibility(View.GONE);
        paymentCardWarningPrice.setVisibility(View.GONE);
    }

    private void showCardError(boolean isError) {
        if (getContext() != null) {
            // In the error state the title, amount and card text turn red; otherwise they use the
            // normal colours. Visibility is set either way.
            checkoutPaymentTitle.setTextColor(isError ? ContextCompat.getColor(getContext(), R.color.errorRed) : ContextCompat.getColor(getContext(), R.color.greyish_brown));
            final int color = !isError ? ContextCompat.getColor(getContext(), R.color.chocolate_brown)
                    : ContextCompat.getColor(getContext(), R.color.errorRed);
            paymentAmount.setTextColor(color);
            paymentCardInfo.setTextColor(color);
        }
        paymentAmount.setVisibility(View.VISIBLE);
        paymentCardInfo.setVisibility(View.VISIBLE);

        paymentCardWarning.setVisibility(View.GONE);
        paymentCardWarningPrice.setVisibility(View.GONE);
    }

    private void disablePaymentActions() {
        enableOrDisablePaymentActions(false);
    }

    private void enablePaymentActions() {
        enableOrDisablePaymentActions(true);
    }

    private void enableOrDisablePaymentActions(boolean isEnabled) {
        // Both buttons are switched together so an order cannot be submitted by the other payment
        // path.
        paymentSubmitWallet.setEnabled(isEnabled);
        paymentSubmitGooglePay.setEnabled(isEnabled);
    }

    // endregion

    ///////////////////////////////////////////
    // GooglePay

    private void getGooglePayAvailability() {
        // The callback can arrive after the user has moved on. It switches to the Google Pay UI
        // only if the action container is visible and the Google Pay item is still selected.
        GooglePayUtil.isWalletReady(paymentsClient, isAvailable -> {
            isGooglePayAvailable = isAvailable;

            if (isGooglePayAvailable && paymentActionContainer != null && paymentActionContainer.getVisibility() == View.VISIBLE
                    && paymentCardAdapter.isGooglePay(selectedCardPosition)) {
                showPayWithGooglePay();
            }
        });
    }

    private void handleError(final int statusCode) {
        // Combines the unavailable message with the status code, where -1 means no code was sent,
        // and both logs it and shows it as a toast.
        final String googlePayUnavailableMessage = getString(R.string.checkout_google_pay_unavailable)
                + "\n" + getString(R.string.checkout_google_pay_error_code, statusCode);
        Timber.e(googlePayUnavailableMessage);
        Toast.makeText(getContext(), googlePayUnavailableMessage, Toast.LENGTH_LONG).show();
    }

    private int getNumberOfMeals() {
        // Returns 0 meals when there is no cached order.
        return getOrder() != null ? CollectionUtils.length(getOrder().getMeals()) : 0;
    }

    private double getDiscount() {
        // Returns 0 discount when there is no cached order.
        return getOrder() != null ? getOrder().getOrderDiscountAmount() : 0;
    }

    private void hideGooglePayButton(boolean shouldBlock) {
        // True always shows the interceptor; false leaves it to showGooglePayInterceptor's rule.
        if (shouldBlock) {
            showGooglePayInterceptor(true);
        } else {
            showGooglePayInterceptor(false);
        }
    }

    private boolean hasValidGiftCardBalance() {
        // An item that is not a gift card counts as valid; a gift card depends on the presenter's
        // balance check; no item counts as invalid.
        WalletCard card = paymentCardAdapter.getItem(selectedCardPosition);
        if (card != null) {
            if (!card.realmGet$isGiftCard()) {
                return true;
            } else {
                return getPresenter().isGiftCardBalanceSufficient(paymentCardAdapter.getGiftCardBalance());
            }
        } else {
            return false;
        }
    }

    // endregion

    ///////////////////////////////////////////
    // Payment

    private void payWithGooglePay(GooglePayPaymentMethodToken token) {
        guestDetailsView.clearViewFocus();
        // Without a selected item or a Google Pay pickup time the token is dropped with no
        // message.
        if (selectedCardPosition < 0 || selectedGooglePayPickupTime == null) return;

        hideGooglePayButton(false);
        Order order = getOrder();

        // Analytics record the confirmed checkout with the Google Pay method before the subclass
        // submits.
        analyticsManager.recordOrder(
                AnalyticsManager.OrderStatus.CHECKOUT_CONFIRMED,
                null,
                order.getOrderId(),
                order.getOrderTotalAmount(),
                getNumberOfMeals(),
                getDiscount(),
                getPresenter().isGuestUser(),
                OrderUtil.isDeliveryOrder(order),
                String.valueOf(0),
                AnalyticsManager.Event.PAY_METHOD_GOOGLE_PAY_USED.toString(),
                null, null, false,
                0, 0, 0, 0, OrderUtil.getServiceFee(order), null);

        analyticsManager.record(AnalyticsManager.Event.PAY_METHOD_GOOGLE_PAY_USED);
        // The subclass submits with the token and the current isOnlinePayment value.
        submitGooglePayOrder(token, isOnlinePayment, order.getRestaurantId());
    }

    private void submitWalletOrder(int priceMod, float price) {
        Order order = getOrder();
        // Delivery orders and non-zero totals go through the selected card; a zero-total pickup
        // order is posted directly on CheckoutBus as a SubmitOrder with the pickup time.
        if (OrderUtil.isDeliveryOrder(getOrder()) || order.getOrderTotalAmount() != 0) {

            WalletCard card = paymentCardAdapter.getItem(selectedCardPosition);

            if (card != null) {
                // Reset for each submission; only the pay-at-pickup branch below turns it off.
                isOnlinePayment = true;
                AnalyticsManager.Event payMethodEvent = AnalyticsManager.Event.PAY_METHOD_CARD_USED;
                boolean applyRewards = false;
                // Gift cards are recorded with the gift card event.
                if (card.realmGet$isGiftCard()) {
                    payMethodEvent = AnalyticsManager.Event.PAY_METHOD_GIFT_CARD_USED;
                    if (isOnlinePayment || !getPresenter().hasRewardApplied()) {
                        applyRewards = false;
                    } else {
                        applyRewards = true;
                    }
                } else if (card.realmGet$isPayAtPickup()) {
                    // Pay-at-pickup is offline, and whether rewards apply follows the presenter.
                    // If the adapter holds a gift card, that card is submitted instead, with its
                    // pay-at-pickup flag set on the object the adapter returned.
                    payMethodEvent = AnalyticsManager.Event.PAY_METHOD_PAY_AT_PICKUP_USED;
                    isOnlinePayment = false;
                    applyRewards = getPresenter().hasRewardApplied();
                    WalletCard temp = paymentCardAdapter.getGiftCardIfExists();
                    if (temp != null) {
                        card = temp;
                        card.realmSet$isPayAtPickup(true);
                    }
                }

                analyticsManager.recordOrder(
                        AnalyticsManager.OrderStatus.CHECKOUT_CONFIRMED,
                        null,
                        order.getOrderId(),
                        order.getOrderTotalAmount(),
                        getNumberOfMeals(),
                        getDiscount(),
                        getPresenter().isGuestUser(),
                        OrderUtil.isDeliveryOrder(order),
                        String.valueOf(0),
                        payMethodEvent.toString(),
                        null, null, false,
                        0, 0, 0, 0, OrderUtil.getServiceFee(order), null);

                analyticsManager.record(payMethodEvent);
                // The subclass does the real submission with the chosen card and flags.
                submitWalletOrder(priceMod, price, isOnlinePayment, applyRewards, card, order.getRestaurantId());
            }
        } else {
            CheckoutBus.submitOrderEvent(new SubmitOrder(
                    selectedPickupTime,
                    isOnlinePayment,
                    priceMod,
                    price), order.getRestaurantId());
        }
    }

    private int getSelectedCardPosition(List<WalletCard> walletCards) {
        // Defaults to 0 for an empty list or an empty account number. Matching ignores case and
        // the last match wins; for example, a number that matches the card at index 2 returns 2.
        int newPosition = 0;
        if (CollectionUtils.isEmpty(walletCards)) {
            return newPosition;
        }

        for (int i = 0; i < walletCards.size(); i++) {
            WalletCard card = walletCards.get(i);
            if (card != null && !StringUtils.isEmpty(accountNumber) && accountNumber.equalsIgnoreCase(card.realmGet$accountNumber())) {
                newPosition = i;
            }
        }

        return newPosition;
    }

    // endregion

    ///////////////////////////////////////////
    // abstract

    protected abstract void submitWalletOrder(final int priceMod,
                                              final float price,
                                              final boolean isOnlinePayment,
                                              final boolean applyRewards,
                                              final WalletCard walletCard,
                                              final int restaurantId);

    /**
     * Compared with the parent's selected tab in isSelectedChild; a value of 0 also makes
     * showWalletCards show the pay action.
     */
    protected abstract int getCurrentTabType();

    /**
     * True asks the subclass to show field errors; false only checks the input.
     */
    protected abstract boolean hasValidInput(boolean isShowingErrors);

    /**
     * Returns true when the subclass has handled the errors and showErrors must stop.
     */
    protected abstract boolean processError(List<Error> errors);

    protected abstract void submitGooglePayOrder(GooglePayPaymentMethodToken token, boolean isOnlinePayment, int restaurantId);

    /**
     * Called only on the selected tab, after a one-time card has arrived and been stored.
     */
    protected abstract void receiveOneTimePayment();

    /**
     * Called after a saved card or gift card was added on the selected tab.
     */
    protected abstract void showUpdatedWallet();

    // endregion

    ///////////////////////////////////////////
    // Subscriptions - Wallet

    @Subscribe
    public void showAddCard(final AddWalletCardEvent event) {
        // Gift cards open the gift card screen with the save request code. Other types open the
        // card screen with 401 for a one-time payment or the save code otherwise. The gift card
        // flag is kept for the result toast.
        if (getContext() == null || !isSelectedChild()) return;
        isAddingGiftCard = event.getType() == CreditCardUtil.CardType.GIFT_CARD;
        if (isAddingGiftCard) {
            startActivityForResult(new Intent(getContext(), AddGiftCardActivity.class), REQUEST_SAVE_PAYMENT_CARD);
        } else {
            // 401 is the one-time payment request
            startActivityForResult(AddCardActivity.Companion.createCardIntent(getContext(), event.getType(), event.isOneTimePayment()),
                    event.isOneTimePayment()
                            ? 401
                            : REQUEST_SAVE_PAYMENT_CARD);
        }
    }

    @Subscribe
    public void walletCardRemoveClicked(final WalletCardRemoveClickEvent event) {
        // Only the selected, attached tab asks for confirmation, so a single dialog appears.
        if (!isAdded() || !isSelectedChild()) return;
        final WalletCard card = event.getWalletCard();

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.AlertDialogTheme);
        View dialogView = View.inflate(getContext(), R.layout.dialog_card_remove_confirmation, null);
        TextView titleView = dialogView.findViewById(R.id.confirmation_dialog_title);
        TextView messageView = dialogView.findViewById(R.id.confirmation_dialog_message);

        titleView.setText(getString(R.string.remove_card));
        final CreditCardUtil.CardType cardType = CreditCardUtil.CardType.getCardType(card.realmGet$paymentMethod());
        // The message names either a gift card or the card type's first alias, each with the
        // card's last four digits.
        if (card.realmGet$isGiftCard()) {
            ViewUtility.setTextAndVisibility(
                    getString(R.string.remove_your_card,
                            getResources().getString(R.string.gift_card),
                            CreditCardUtil.getLastFourDigits(card.realmGet$accountNumber())),
                    messageView);
        } else {
            ViewUtility.setTextAndVisibility(
                    getString(R.string.remove_your_card, cardType.aliases[0], CreditCardUtil.getLastFourDigits(card.realmGet$accountNumber())),
                    messageView);
        }

        // Confirming records the card kind in analytics and then asks the presenter to remove the
        // card.
        builder.setView(dialogView).setPositiveButton(R.string.remove, (dialog, which) -> {
            if (card.realmGet$isGiftCard()) {
                analyticsManager.recordEventWithParam(AnalyticsManager.Event.CHECKOUT_REMOVE_CARD, AnalyticsManager.Param.CARD_TYPE,
                        AnalyticsManager.PaymentParamValue.GIFT_CARD.toString());
            } else {
                analyticsManager.recordEventWithParam(AnalyticsManager.Event.CHECKOUT_REMOVE_CARD, AnalyticsManager.Param.CARD_TYPE,
                        AnalyticsManager.PaymentParamValue.CREDIT_CARD.toString());
            }
            getPresenter().removeCardFromWallet(card);
        }).setNegativeButton(R.string.cancel, (dialog, which) -> {

        });

        // Button colours are set after show(), when the dialog's buttons exist.
        int colorRes = ContextCompat.getColor(getContext(), R.color.rusty_red);
        AlertDialog dialog = builder.create();
        dialog.show();

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(colorRes);
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(colorRes);
    }

    // endregion

    ///////////////////////////////////////////
    // Activity Result

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The Wallet error code from the result, or -1 when there is no data or no code.
        final int errorCode = (data != null)
                ? data.getIntExtra(WalletConstants.EXTRA_ERROR_CODE, -1)
                : -1;

        if (requestCode == REQUEST_CODE_LOAD_PAYMENT_DATA) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    if (data != null) {
                        PaymentData paymentData = PaymentData.getFromIntent(data);
                        if (paymentData != null) {
                            // A missing token ends the flow with no message; otherwise the token
                            // JSON is parsed with Gson and paid through payWithGooglePay.
                            if (paymentData.getPaymentMethodToken() != null && paymentData.getPaymentMethodToken().getToken() != null) {
                                final GooglePayPaymentMethodToken paymentToken = new GsonBuilder().create().fromJson(paymentData.getPaymentMethodToken().getToken(),
                                        GooglePayPaymentMethodToken.class);
                                payWithGooglePay(paymentToken);
                            }
                        }
                    }
                    break;
                case Activity.RESULT_CANCELED:
                    // Nothing to handle here.
                    break;
                case AutoResolveHelper.RESULT_ERROR:
                    // The Google Pay status is logged when present; the user still sees the
                    // error-code toast.
                    Status status = AutoResolveHelper.getStatusFromIntent(data);
                    if (status != null) {
                        Timber.e("Google Pay - RESULT_ERROR - AutoResolveHelper - Status: %s", status.getStatusCode());
                    }
                    handleError(errorCode);
                    break;
                default:
                    // Any other result code is treated as a Google Pay error.
                    handleError(errorCode);
                    break;
            }
        } else if (requestCode == 401 && resultCode == Activity.RESULT_OK) {
            // 401 is the one-time payment request; the card is read from the "data" extra.
            if (getActivity() == null || data == null || data.getExtras() == null) return;
            final WalletCard card = data.getParcelableExtra("data");

            if (card == null) return;

            // Stored so it survives recreation, and announced on the bus for every tab.
            oneTimePaymentCard = card;
            CheckoutBus.oneTimePaymentAdded(card);
            // Only the selected tab refreshes, shows the toast and keeps the account number for
            // the next scroll.
            if (isSelectedChild()) {
                receiveOneTimePayment();
                ViewGroup viewGroup = (ViewGroup) getActivity().findViewById(android.R.id.content);
                ToastUtil.showFullScreenToast(getContext(), getLayoutInflater(), viewGroup,
                        getString(R.string.checkout_one_time_payment_added));
                accountNumber = card.realmGet$accountNumber();
            }
        } else if (requestCode == REQUEST_SAVE_PAYMENT_CARD && resultCode == Activity.RESULT_OK) {
            // Saved card results refresh only the selected tab; the toast text follows
            // isAddingGiftCard.
            if (getActivity() == null || !isSelectedChild()) return;
            showUpdatedWallet();
            ViewGroup viewGroup = (ViewGroup) getActivity().findViewById(android.R.id.content);
            ToastUtil.showFullScreenToast(getContext(), getLayoutInflater(), viewGroup,
                    isAddingGiftCard ? getString(R.string.checkout_gift_card_added) : getString(R.string.checkout_credit_card_added));

            if (data != null && data.getExtras().containsKey("arg_account_number")) {
                accountNumber = data.getStringExtra("arg_account_number");
            }
        } else {
            // Results with other codes, or saved and one-time results that did not succeed, go to
            // super.
            super.onActivityResult(requestCode, resultCode, data);
        }
        // Runs after every branch that did not return early, so the stored account number is
        // always normalised before getSelectedCardPosition compares it.
        accountNumber = StringUtils.stripLeadingZeros(accountNumber);
    }

    // endregion
}
