/*
 * Runs the delivery tab of checkout: it shows the delivery address, a delivery time estimate, the
 * order totals with fees, taxes and any reward, and a horizontal tip picker, then posts the
 * finished order on CheckoutBus. The injected presenter drives the screen by calling the view
 * methods here, such as showLocationDetails, showDeliveryEstimate, the error methods,
 * showUpdatedOrder and showDeliveryConfirmation. Tip choices arrive as EventBus TipSelectedEvents
 * and are kept in the inherited selectedTipAmount. updateTotal then rebuilds the shown total as
 * the order total minus the order's own tip plus the chosen tip. Both submit paths reuse the
 * pickup time from the last estimate, the tip rounded to cents and the tip label kept for
 * analytics.
 */
package com.bellavia.ordering.ui.feature.checkout;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.bellavia.ordering.R;
import com.bellavia.ordering.di.ManagerComponent;
import com.bellavia.ordering.manager.AnalyticsManager;
import com.bellavia.ordering.model.event.checkout.CheckoutBus;
import com.bellavia.ordering.model.event.checkout.DeliveryAddressPhoneNumberUpdateEvent;
import com.bellavia.ordering.model.event.checkout.TipSelectedEvent;
import com.bellavia.ordering.model.order.Discount;
import com.bellavia.ordering.model.order.Order;
import com.bellavia.ordering.model.order.SubmitOrder;
import com.bellavia.ordering.model.payment.TipAmount;
import com.bellavia.ordering.model.payment.WalletCard;
import com.bellavia.ordering.model.user.DeliveryAddress;
import com.bellavia.ordering.network.model.payment.GooglePayPaymentMethodToken;
import com.bellavia.ordering.network.model.restaurant.delivery.DeliveryEstimate;
import com.bellavia.ordering.ui.adapter.TipAmountAdapter;
import com.bellavia.ordering.ui.feature.checkout.base.BaseCheckoutFragment;
import com.bellavia.ordering.ui.feature.restaurant.RestaurantSearchActivity;
import com.bellavia.ordering.ui.feature.restaurant.delivery.DeliveryActivity;
import com.bellavia.ordering.ui.view.DeliveryFeeView;
import com.bellavia.ordering.ui.view.TaxAndFeesView;
import com.bellavia.ordering.util.AmountUtils;
import com.bellavia.ordering.util.CollectionUtils;
import com.bellavia.ordering.util.DialogUtil;
import com.bellavia.ordering.util.ErrorUtil;
import com.bellavia.ordering.util.StringUtils;
import com.bellavia.ordering.util.ToastUtil;
import com.bellavia.ordering.util.ViewUtility;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

public class CheckoutDeliveryFragment extends BaseCheckoutFragment<CheckoutDeliveryContract.Presenter> implements CheckoutDeliveryContract.View, TipAmountAdapter.CustomTipScrollerInterface {
    /**
     * Compared with the estimate's minDeliveryTime, in the same units. Only a value strictly above
     * it switches the estimate to the warning style, so 90 itself keeps the normal style.
     */
    private static final int DELIVERY_TIME_THRESHOLD = 90;

    /**
     * Filled by component.inject in injectPresenter and returned from there to the base class.
     */
    @Inject CheckoutDeliveryContract.Presenter presenter;
    @Inject AnalyticsManager analyticsManager;

    public static Fragment newInstance() {
        return new CheckoutDeliveryFragment();
    }

    @BindView(R.id.location_title) TextView locationTitle;
    @BindView(R.id.location_address) TextView locationAddress;
    @BindView(R.id.location_progress) ProgressBar locationProgress;

    @BindView(R.id.estimate_progress) ProgressBar estimateProgress;
    @BindView(R.id.delivery_estimate) TextView txtDeliveryEstimate;
    @BindView(R.id.estimated_arrival_top_divider) View estimatedArrivalTopDivider;
    @BindView(R.id.estimated_arrival_bottom_divider) View estimatedArrivalBottomDivider;
    @BindView(R.id.refresh_estimate) ImageView refreshEstimate;
    @BindView(R.id.delivery_price_header) TextView deliveryHeader;

    @BindView(R.id.delivery_payment_container) View deliveryPaymentContainer;

    @BindView(R.id.add_delivery_address_container) LinearLayout addDeliveryAddressContainer;
    @BindView(R.id.add_delivery_address) TextView addDeliveryAddress;
    @BindView(R.id.add_delivery_divider_bottom) View addDeliveryDividerBottom;

    @BindView(R.id.delivery_instructions) TextView deliveryInstructions;

    @BindView(R.id.min_amount_error) LinearLayout minAmountError;
    @BindView(R.id.order_not_eligible_error) LinearLayout orderNotEligibleError;
    @BindView(R.id.min_amount_title) TextView minAmountTitle;
    @BindView(R.id.min_order_total) TextView minOrderTotal;

    @BindView(R.id.delivery_order_total) TextView deliveryTotal;
    @BindView(R.id.discount_applied_reward_discount) TextView deliveryRewardDiscount;
    @BindView(R.id.delivery_applied_reward_name) TextView deliveryRewardName;
    @BindView(R.id.delivery_reward_discount_container) View deliveryDiscountContainer;
    @BindView(R.id.checkout_tax_container) LinearLayout checkoutTaxContainer;
    @BindView(R.id.delivery_bag_tax) TextView deliveryTax;
    @BindView(R.id.bag_fee) TextView bagFee;
    @BindView(R.id.bag_total) TextView grandTotal;
    @BindView(R.id.local_fee) TextView localFee;
    @BindView(R.id.delivery_fee) DeliveryFeeView deliveryFeeView;
    @BindView(R.id.tax_and_fee_container) TaxAndFeesView taxAndFeeContainer;

    @BindView(R.id.tip_header) TextView tipAmountHeader;
    @BindView(R.id.tip_amount_recycler) RecyclerView tipAmountRecycler;
    /**
     * Created in initTipAmountRecycler during onViewCreated and null before that, which is why
     * showUpdatedOrder checks it before notifying.
     */
    private TipAmountAdapter tipAmountAdapter;

    @BindString(R.string.delivery_address) String deliveryAddress;
    @BindString(R.string.delivery_comment_hint) String strDeliveryCommentHint;
    /**
     * Holds the last address given to showLocationDetails, including null. refreshEstimate and
     * addDeliveryInstructions read its id, and two error cases pass it to ErrorUtil.
     */
    private DeliveryAddress currentDeliveryAddress;
    /**
     * Last tip event that carried a non-null tipAmount; once set, showTipAmount stops replacing
     * the adapter items and only re-marks the selection.
     */
    private TipSelectedEvent tipSelectedEvent;
    /**
     * Tip label sent with SubmitOrder: the localized "custom" string for position 3, otherwise the
     * tip's percentage text. It stays null until a tip event arrives.
     */
    private String analyticsFormattedTip;

    @Override
    protected int getCurrentTabType() {
        // Identifies this as tab 1; the payment-declined dialog in processError switches the
        // checkout to tab 0.
        return 1;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_checkout_delivery, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        locationTitle.setText(deliveryAddress);
        // The payment container and guest details stay hidden until showDeliveryConfirmation
        // reveals them after a valid estimate.
        deliveryPaymentContainer.setVisibility(View.GONE);
        guestDetailsView.setVisibility(View.GONE);
        initTipAmountRecycler();

    }

    @Override
    protected void showValidationErrors() {
        // A tip above the 150 percent limit clears the custom tip and shows a dialog; only when
        // the tip is valid does the base class report its own errors.
        if (!hasValidTipPercentage()){
            tipAmountAdapter.resetCustomTip();
            DialogUtil.showConfirmationDialog(getContext(), null, getString(R.string.tip_more_than_150_percent), null, null, getString(R.string.okay), null);
        } else {
            super.showValidationErrors();
        }
    }

    @Override
    public CheckoutDeliveryContract.Presenter injectPresenter(ManagerComponent component) {
        // Injection must run first so that the presenter field is set before it is returned.
        component.inject(this);
        return presenter;
    }

    @Override
    public void showLocationLoadingIndicator(boolean isLoading) {
        locationProgress.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showEstimateLoadingIndicator(boolean isLoading) {
        // The presenter may call back after the fragment is detached, and ContextCompat.getColor
        // needs a live context.
        if(!isAdded() || getContext() == null) return;
        // Starting a reload undoes the red error styling that showEstimatedArrivalTimeError and
        // showAddressInvalidError leave on the dividers and the address text.
        if(isLoading){
            deliveryPaymentContainer.setVisibility(View.GONE);
            refreshEstimate.setVisibility(View.GONE);
            txtDeliveryEstimate.setText("");
            estimatedArrivalTopDivider.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.divider));
            estimatedArrivalBottomDivider.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.divider));
            locationAddress.setTextColor(ContextCompat.getColor(getContext(), R.color.chocolate_brown));
        }

        estimateProgress.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        // INVISIBLE rather than GONE keeps the estimate's layout space while the spinner shows.
        txtDeliveryEstimate.setVisibility(isLoading ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void showLocationDetails(DeliveryAddress deliveryAddress) {
        if(getActivity() == null || getContext() == null) return;
        scrollView.setVisibility(View.VISIBLE);
        minAmountError.setVisibility(View.GONE);
        orderNotEligibleError.setVisibility(View.GONE);
        addDeliveryDividerBottom.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.divider));
        // Stored before the null check, so a null argument also clears the remembered address.
        currentDeliveryAddress = deliveryAddress;

        // With no address, the add-address prompt replaces the details; in both branches the
        // payment container stays hidden until an estimate confirms delivery.
        if(deliveryAddress == null){
            addDeliveryAddressContainer.setVisibility(View.VISIBLE);
            detailsContainer.setVisibility(View.GONE);
            deliveryPaymentContainer.setVisibility(View.GONE);
        } else {
            addDeliveryAddressContainer.setVisibility(View.GONE);
            detailsContainer.setVisibility(View.VISIBLE);
            deliveryPaymentContainer.setVisibility(View.GONE);
            locationAddress.setTextColor(ContextCompat.getColor(getContext(), R.color.chocolate_brown));
            // Joins name and first address line with a comma and two spaces, for example name
            // "Home" and "12 Main St" give "Home,  12 Main St".
            locationAddress.setText(String.format("%s%s%s%s", deliveryAddress.realmGet$name(), ", ", " ", deliveryAddress.realmGet$address1()));
            // Shows the saved delivery notes, or the comment hint when the notes are empty.
            deliveryInstructions.setText(!StringUtils.isEmpty(deliveryAddress.realmGet$deliveryNotes())? deliveryAddress.realmGet$deliveryNotes(): strDeliveryCommentHint);
        }
    }

    @Override
    public void showDeliveryEstimate(DeliveryEstimate deliveryEstimate) {
        if(!isAdded() || deliveryEstimate == null || getContext() == null) return;

        // The estimate's pickup time is stored for both the normal and the Google Pay paths;
        // selectedPickupTime is what SubmitOrder later carries.
        selectedPickupTime = deliveryEstimate.realmGet$pickupTime();
        selectedGooglePayPickupTime = deliveryEstimate.realmGet$pickupTime();

        // The fee comes from the current order, not the estimate. A fee of 0.0 shows the
        // free-delivery text, while 2.99 fills delivery_will_cost with 2.99.
        final Double deliveryPrice = getOrder().getDelivery().getFeeAmount();
        deliveryHeader.setText((Double.valueOf(deliveryPrice)) == 0.00 ? getString(R.string.free_delivery) : getString(R.string.delivery_will_cost, deliveryPrice));

        // For example, min 95 and max 110 give "95-110 " plus the soonest text and a second line
        // in rusty red. Min 30 and max 45 give the single-line form in brown.
        if(deliveryEstimate.realmGet$minDeliveryTime() > DELIVERY_TIME_THRESHOLD) {
            txtDeliveryEstimate.setTextColor(ContextCompat.getColor(getContext(), R.color.rusty_red));
            txtDeliveryEstimate.setText(
                    String.format(Locale.getDefault(), "%d%s%d%s%s%s%s",
                    deliveryEstimate.realmGet$minDeliveryTime(), "-", deliveryEstimate.realmGet$maxDeliveryTime(), " ", getString(R.string.soonest_possible), "\n", getString(R.string.pickup_time_less)
            ));
        }
        else {
            txtDeliveryEstimate.setTextColor(ContextCompat.getColor(getContext(), R.color.chocolate_brown));
            txtDeliveryEstimate.setText(
                    String.format(Locale.getDefault(), "%d%s%d%s%s",
                    deliveryEstimate.realmGet$minDeliveryTime(), "-", deliveryEstimate.realmGet$maxDeliveryTime(), " ", getString(R.string.soonest_possible)
            ));
        }
    }

    @Override
    public void showPickupTimeExpiredError() {
        // All three estimate errors go through showEstimatedArrivalTimeError, which also reveals
        // the refresh button; this one and the invalid-address case also record an analytics
        // event.
        if(!isAdded()) return;
        showEstimatedArrivalTimeError(getString(R.string.not_delivering_at_this_time));
        analyticsManager.record(AnalyticsManager.Event.DELIVERY_DDCLOSED_ERROR);
    }

    @Override
    public void showAddressInvalidError() {
        if(!isAdded() || getContext() == null) return;
        showEstimatedArrivalTimeError(getString(R.string.cant_deliver_to_your_address));
        // The address turns red as well; showEstimateLoadingIndicator(true) or showLocationDetails
        // set it back to brown.
        locationAddress.setTextColor(ContextCompat.getColor(getContext(), R.color.errorRed));
        analyticsManager.record(AnalyticsManager.Event.DELIVERY_GENERIC_ERROR);
    }

    @Override
    public void showEstimatesRetryOption() {
        if(!isAdded()) return;
        showEstimatedArrivalTimeError(getString(R.string.we_coudnt_get_an_estimate));
    }

    @Override
    public void showMinOrderError(double orderTotal, double minAllowed) {
        // Hides the whole scroll content and shows only the minimum-amount panel, with the
        // not-eligible panel hidden.
        scrollView.setVisibility(View.GONE);
        minAmountError.setVisibility(View.VISIBLE);
        orderNotEligibleError.setVisibility(View.GONE);
        // A whole minimum such as 10.0 (10.0 % 1 == 0) picks order_min_is, while 12.5 picks the
        // decimal variant.
        minAmountTitle.setText(getString((minAllowed % 1 == 0.00) ? R.string.order_min_is : R.string.order_min_is_with_decimal, minAllowed));
        minOrderTotal.setText(getString(R.string.min_order_total_amount, orderTotal));
    }

    @Override
    public void showOrderNotEligible() {
        // Mirrors showMinOrderError but shows the not-eligible panel instead.
        scrollView.setVisibility(View.GONE);
        minAmountError.setVisibility(View.GONE);
        orderNotEligibleError.setVisibility(View.VISIBLE);
        analyticsManager.record(AnalyticsManager.Event.DELIVERY_FOUNTAINDRINKSPRESENT_ERROR);
    }

    @Override
    public void showTipAmount(List<TipAmount> tipAmounts) {
        // With no prior selection, a non-empty list is shown and loaded into the adapter, and an
        // empty list leaves the picker hidden. After a selection, the list is not swapped; every
        // flag is cleared and the stored event's tip is marked selected.
        if(tipSelectedEvent == null) {
            if (!CollectionUtils.isEmpty(tipAmounts)) {
                tipAmountRecycler.setVisibility(View.VISIBLE);
                tipAmountHeader.setVisibility(View.VISIBLE);
                tipAmountAdapter.swapItems(tipAmounts);
            }
        }else{
            for(TipAmount tipAmount: tipAmounts){
                tipAmount.isSelected = false;
            }

            tipSelectedEvent.tipAmount.isSelected = true;
        }

    }

    @Override
    public double getTip() {
        // Rounds to cents, for example 3.456 becomes 345.6, rounds to 346 and returns 3.46.
        return Math.round(selectedTipAmount * 100.0) / 100.0;
    }

    @Override
    public void showGeneralLoadingIndicator(boolean isLoading) {
        if(!isAdded()) return;
        CheckoutBus.showCheckoutProgress(isLoading);
    }

    @Override
    protected void showUpdatedWallet() {
    }

    @Override
    public void showUpdatedOrder() {
        final Order order = getOrder();
        // Shows the order total without the order's own tip, for example a total of 25.00 that
        // includes a 3.00 tip shows 22.00. updateTotal adds the chosen tip back later.
        grandTotal.setText(getString(R.string.menu_item_price, removePreviousTipFromTotal()));
        deliveryTotal.setText(getString(R.string.menu_item_price, order.getOrderMealsExtendedPrice()));
        showOrderReward(order, deliveryDiscountContainer, deliveryRewardName, deliveryRewardDiscount);

        deliveryFeeView.showDeliveryFee(order.getDelivery());

        // A tax-and-fee total larger than the tax alone means extra fees exist, so the itemized
        // view replaces the single tax line.
        if (order.getTaxesAndFees() != null &&
                (order.getTaxesAndFees().realmGet$taxAndFeeTotal()) > (order.getTaxesAndFees().realmGet$tax())) {
            checkoutTaxContainer.setVisibility(View.GONE);
            taxAndFeeContainer.setVisibility(View.VISIBLE);
            taxAndFeeContainer.setCurrentOrder(order);
        } else {
            checkoutTaxContainer.setVisibility(View.VISIBLE);
            taxAndFeeContainer.setVisibility(View.GONE);
            deliveryTax.setText(getString(R.string.menu_item_price, order.getOrderTaxAmount()));
        }

        paymentAmount.setText(getString(R.string.checkout_pay_amount, removePreviousTipFromTotal()));

        // Re-binds the tip items so they reflect the updated order.
        if (tipAmountAdapter != null) tipAmountAdapter.notifyDataSetChanged();
    }

    @Override
    public void scrollToCustomTip() {
        // Position 3 is the custom tip item, the same index tipAmountSelected labels as custom;
        // offset 0 aligns it to the leading edge.
        LinearLayoutManager layoutManager = (LinearLayoutManager) tipAmountRecycler.getLayoutManager();
        if (layoutManager != null)
            layoutManager.scrollToPositionWithOffset(3, 0);
    }

    @Override
    public void showDeliveryConfirmation() {
        if(!isAdded()) return;
        // Guest contact fields appear only for guest users; updateTotal then applies the currently
        // selected tip to the total being shown.
        guestDetailsView.setVisibility(getPresenter().isGuestUser() ? View.VISIBLE : View.GONE);
        detailsContainer.setVisibility(View.VISIBLE);
        deliveryPaymentContainer.setVisibility(View.VISIBLE);
        showPaymentAction();
        paymentActionContainer.setVisibility(View.VISIBLE);
        updateTotal();
    }

    @Override
    public void resetOrderTotalStyles(double totalAmount) {
        // Total styling is left alone until the presenter reports that the delivery details are
        // loaded.
        if (getPresenter().isDeliveryDetailsFetched()) {
            super.resetOrderTotalStyles(totalAmount);
        }
    }

    @Override
    protected boolean hasValidInput(boolean showErrors) {
        // Guests must also pass the guest details check; && short-circuits, so the tip check is
        // skipped when that fails.
        if (getPresenter().isGuestUser()) {
            return (guestDetailsView.hasValidInput(showErrors) && hasValidTipPercentage());
        } else {
            return hasValidTipPercentage();
        }
    }

    @Override
    protected void receiveOneTimePayment() {
    }

    @Override
    protected boolean processError(List<com.bellavia.ordering.network.model.Error> errors) {
        FragmentActivity activity = getActivity();
        if (activity == null || getContext() == null) {
            return false;
        }

        // Only the first error's code decides the handling. False is returned when there is no
        // activity, no error or an unhandled code, leaving the error to the caller.
        final com.bellavia.ordering.network.model.Error error = CollectionUtils.firstElement(errors);
        if (error == null) {
            return false;
        }

        // The activity's content view serves as the parent for the full-screen toast.
        ViewGroup parentView = getActivity().findViewById(android.R.id.content);
        switch (error.getCode()) {
            // The positive button, labeled with the pickup string, switches to tab 0 only if the
            // fragment is still attached when it is tapped.
            case PAYMENT_DECLINED:
                DialogUtil.showConfirmationDialog(getActivity(), new DialogUtil.DialogActionInterface() {

                    @Override
                    public void onPositiveButtonClicked() {

                        if (isAdded()) {
                            CheckoutBus.selectTabItem(0);
                        }
                    }

                    @Override
                    public void onNegativeButtonClicked() {
                    }
                }, getString(R.string.delivery_error_payment_failed_heading), getString(R.string.delivery_error_payment_failed_subheading), null, getString(R.string.pickup), getString(R.string.cancel_close));

                return true;
            case DELIVERY_PICKUP_TIME_EXPIRED:
                ToastUtil.showFullScreenToast(getContext(), getLayoutInflater(), parentView, getString(R.string.error_delivery_pickup_time_expired));
                // The pickup time is no longer valid, so the presenter restarts and loads a fresh
                // estimate.
                getPresenter().start();
                return true;
            case DELIVERY_COULD_NOT_BE_SCHEDULED:
                ErrorUtil.showErrors(getContext(), getLayoutInflater(), errors);
                return true;
            case MENU_ITEM_UNAVAILABLE:
                ErrorUtil.showErrors(getContext(), getLayoutInflater(), errors, currentDeliveryAddress);
                // After listing the unavailable items, the address is cleared and the add-address
                // prompt is shown.
                showLocationDetails(null);
                return true;
            case DELIVERY_INVALID_PHONE_NUMBER:
                ErrorUtil.showErrors(getContext(), getLayoutInflater(), errors, currentDeliveryAddress);
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void submitGooglePayOrder(GooglePayPaymentMethodToken googlePayPaymentMethodToken,
                                        boolean shouldSaveWallet, int selectedPaymentMethodType) {
        // Builds the Google Pay order from the estimate's pickup time, the guest fields, the
        // rounded tip and its label, and posts it with the chosen payment type.
        CheckoutBus.submitOrderEvent(new SubmitOrder(selectedPickupTime,
                guestDetailsView.getGuestName(),
                guestDetailsView.getGuestEmail(),
                guestDetailsView.getGuestPhone(),
                getTip(),
                analyticsFormattedTip,
                shouldSaveWallet,
                googlePayPaymentMethodToken), selectedPaymentMethodType);
    }

    @Override
    protected void submitWalletOrder(int walletId, float fundAmount, boolean reload,
                                     boolean useCredit, WalletCard walletCard, int selectedPaymentMethodType) {
        // Same as the Google Pay path, but it carries the wallet id, fund amount, reload and
        // credit flags and the card.
        CheckoutBus.submitOrderEvent(new SubmitOrder(selectedPickupTime,
                guestDetailsView.getGuestName(),
                guestDetailsView.getGuestEmail(),
                guestDetailsView.getGuestPhone(),
                getTip(),
                analyticsFormattedTip,
                reload,
                walletId,
                fundAmount,
                useCredit,
                walletCard), selectedPaymentMethodType);
    }

    @OnClick(R.id.refresh_estimate)
    public void refreshEstimate(){
        // Asks for a new estimate by selecting the current address again; it dereferences
        // currentDeliveryAddress, so an address must be set.
        getPresenter().selectDeliveryAddress(currentDeliveryAddress.realmGet$addressId());
    }

    @OnClick(R.id.location_address)
    public void changeLocationSelected() {
        if(getActivity() != null) {
            // Opens the restaurant search list using the application context.
            startActivity(RestaurantSearchActivity.createListIntent(getActivity().getApplicationContext(), 1));
        }
    }

    @OnClick(R.id.delivery_instructions)
    public void addDeliveryInstructions(){
        // Opens the instruction editor for the current address's id, so it also needs a non-null
        // currentDeliveryAddress.
        startActivity(DeliveryActivity.createIntentForDeliveryInstruction(getActivity(), currentDeliveryAddress.realmGet$addressId()));
    }

    @OnClick(R.id.add_delivery_address)
    public void addDeliveryAddress(){
        startActivity(RestaurantSearchActivity.createIntent(getActivity()));
    }

    @OnClick({R.id.view_bag_delivery_title, R.id.view_bag_delivery})
    public void viewBag(){
        if(getActivity() != null) {
            getActivity().finish();
        }
    }

    @Subscribe
    public void updateDeliveryAddressPhoneNumber(DeliveryAddressPhoneNumberUpdateEvent command) {
        // Passes the new phone number straight to the presenter.
        getPresenter().updateDeliveryAddressPhoneNumber(command.newNumber);
    }

    @Subscribe
    public void tipAmountSelected(TipSelectedEvent command) {
        // An event without a tipAmount keeps the previous amount and stored event but still
        // scrolls and sets the label; updateTotal runs in every case, including a null event.
        if (command != null) {
            if (command.tipAmount != null) {
                selectedTipAmount = command.tipAmount.displayAmount;
                tipSelectedEvent = command;
            }
            tipAmountRecycler.smoothScrollToPosition(command.position);
            // For example, position 3 yields the "custom" label, and any other position yields
            // that tip's percentage text.
            analyticsFormattedTip = (command.position == 3) ? getResources().getString(R.string.custom) : command.tipAmount.percentage;
        }
        updateTotal();
    }

    private void initTipAmountRecycler() {
        // Starts empty; showTipAmount fills it once the presenter supplies amounts.
        tipAmountAdapter = new TipAmountAdapter(getContext(),  new ArrayList<>(), this);
        tipAmountRecycler.setLayoutManager(new CustomTipLinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        tipAmountRecycler.setAdapter(tipAmountAdapter);
    }

    private double removePreviousTipFromTotal() {
        // For example, an order total of 25.00 containing a 3.00 tip gives 22.00, the base to
        // which the selected tip is added.
        return getOrder().getOrderTotalAmount() - getOrder().getOrderTipAmount();
    }

    private void updateTotal() {
        // With that 22.00 base and a selected tip of 4.00, the total, pay button and total styling
        // all use 26.00.
        final double tipsIncludedTotal = removePreviousTipFromTotal() + selectedTipAmount;
        grandTotal.setText(getString(R.string.menu_item_price, tipsIncludedTotal));
        paymentAmount.setText(getString(R.string.checkout_pay_amount, tipsIncludedTotal));
        showOrderTotal(tipsIncludedTotal);
    }

    /**
     * Only the first discount on the order is shown, and only when its amount is above zero.
     */
    private void showOrderReward(Order order, @NonNull View rewardsContainer, @NonNull TextView rewardTitle, @NonNull TextView amount) {
        if (getPresenter().isGuestUser()) {
            rewardsContainer.setVisibility(View.GONE);
        } else {
            // Without an applied reward the container is hidden.
            if (getPresenter().hasRewardApplied()) {
                Discount discount = CollectionUtils.firstElement(order.getDiscounts());
                if (discount != null && discount.getDiscountAmount() > 0) {
                    rewardsContainer.setVisibility(View.VISIBLE);
                    ViewUtility.setTextAndVisibility(discount.getDiscountName(), rewardTitle);
                    amount.setText(getString(R.string.discount, discount.getDiscountAmount()));
                } else {
                    rewardsContainer.setVisibility(View.GONE);
                }
            } else {
                rewardsContainer.setVisibility(View.GONE);
            }
        }
    }

    private void showEstimatedArrivalTimeError(String message) {
        // Without a context the colors cannot be resolved, so nothing changes.
        if(getContext() != null){
            txtDeliveryEstimate.setTextColor(ContextCompat.getColor(getContext(), R.color.errorRed));
            txtDeliveryEstimate.setText(message);
            refreshEstimate.setVisibility(View.VISIBLE);
            estimatedArrivalTopDivider.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.errorRed));
            estimatedArrivalBottomDivider.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.errorRed));
        }
    }

    private boolean hasValidTipPercentage() {
        // A null order fails the check. The tip is measured against the meals' extended price, and
        // a percentage exactly at 150.0 still passes.
        return (getOrder() != null && AmountUtils.Companion.calculateTipPercentage(selectedTipAmount, getOrder().getOrderMealsExtendedPrice()) <= 150.0F);
    }
}
