/*
 * Pickup tab of checkout. It shows the chosen restaurant's address and a horizontal row of pickup
 * times, records the user's time choice, and packages that choice with guest details and a payment
 * into a SubmitOrder bus event. The presenter drives the screen through the contract callbacks
 * (loading indicators, restaurant info, time lists), and most of them return early once the
 * fragment is detached. A time reaches selectedPickupTime through pickupTimeSelected, which runs
 * either as an event-bus subscriber or directly from onItemSelected when the overflow spinner is
 * used. Validation, error handling and the submit hooks are overrides of the base checkout class,
 * and the submit hooks read selectedPickupTime as it stands.
 */
package com.bellavia.ordering.ui.feature.checkout;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.bellavia.ordering.R;
import com.bellavia.ordering.di.ManagerComponent;
import com.bellavia.ordering.model.event.checkout.CheckoutBus;
import com.bellavia.ordering.model.event.checkout.PickupTimeSelectedEvent;
import com.bellavia.ordering.model.order.SubmitOrder;
import com.bellavia.ordering.model.payment.PickupTime;
import com.bellavia.ordering.model.payment.WalletCard;
import com.bellavia.ordering.model.restaurant.Address;
import com.bellavia.ordering.model.restaurant.Restaurant;
import com.bellavia.ordering.network.model.payment.GooglePayPaymentMethodToken;
import com.bellavia.ordering.ui.adapter.OrderPickupTimesAdapter;
import com.bellavia.ordering.ui.feature.checkout.base.BaseCheckoutFragment;
import com.bellavia.ordering.ui.feature.restaurant.RestaurantSearchActivity;
import com.bellavia.ordering.util.CollectionUtils;
import com.bellavia.ordering.util.OrderUtil;
import com.bellavia.ordering.util.StoreUtil;
import com.bellavia.ordering.util.StringUtils;
import com.bellavia.ordering.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

public class CheckoutPickupFragment extends BaseCheckoutFragment<CheckoutPickupContract.Presenter> implements
        CheckoutPickupContract.View, OrderPickupTimesAdapter.ShowMorePickupTimesListener, AdapterView.OnItemSelectedListener {

    /**
     * Number of times shown inline in the row; any beyond this go to the overflow spinner. For
     * example, 8 times from the presenter show the first 5 in the row and leave 3 for the spinner.
     */
    private static final int MAX_PICKUP_TIMES = 5;

    @BindView(R.id.location_title) TextView locationTitle;
    @BindView(R.id.location_address) TextView locationAddress;
    @BindView(R.id.location_unavailable) TextView locationNotAvailable;
    @BindView(R.id.location_icon) View locationIcon;
    @BindView(R.id.location_progress) ProgressBar locationProgress;

    @BindView(R.id.checkout_divider_pickup_time_top) View dividerPickupTimeTop;
    @BindView(R.id.pickup_times) RecyclerView pickupTimesRecycler;
    @BindView(R.id.pickup_time_header) TextView pickupTimesHeader;
    @BindView(R.id.pickup_times_loading_indicator) View pickupTimesLoadingIndicator;
    @BindView(R.id.pickup_times_not_available) View pickupTimesNotAvailable;
    @BindView(R.id.more_pickup_times) Spinner morePickupTimes;
    @BindView(R.id.checkout_divider_pickup_time_bottom) View dividerPickupTimeBottom;
    @BindView(R.id.free_meal) View freeMeal;
    @BindView(R.id.order_total) TextView freeOrderTotal;
    @BindView(R.id.chipotlane) TextView chipotlane;
    @BindView(R.id.drive_thru) TextView driveThru;
    @BindString(R.string.pickup_location) String pickupLocation;

    @Inject CheckoutPickupContract.Presenter presenter;

    /**
     * Full copy of the last list given to showPickupTimes. The adapter holds at most
     * MAX_PICKUP_TIMES entries, so the spinner contents and the lookups by display time read from
     * here. It is null until showPickupTimes first runs.
     */
    private List<PickupTime> mPickupTimes;
    /**
     * Created in onViewCreated, so anything that touches it needs the view to exist.
     */
    private OrderPickupTimesAdapter pickupTimesAdapter;

    public static Fragment newInstance() {
        return new CheckoutPickupFragment();
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_checkout_pickup, container, false);
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        locationTitle.setText(pickupLocation);
        initPickupTimesRecycler();
    }

    /**
     * Each time this tab becomes visible, the error colouring is reset and any earlier time choice
     * is dropped, so a time must be picked again.
     */
    @Override public void onChildVisible() {
        super.onChildVisible();
        resetPickupTimeError();
        clearSelectedPickupTime();
    }

    // ****************** Setup ****************** //

    @Override protected int getCurrentTabType() {
        // Pickup is tab 0; selectDelivery switches the checkout to tab 1.
        return 0;
    }

    /**
     * Dagger fills presenter, and the base class's analytics manager, before the presenter is
     * handed back to the base class.
     */
    @Override public CheckoutPickupContract.Presenter injectPresenter(ManagerComponent daggerComponent) {
        daggerComponent.inject(this);
        return presenter;
    }

    // ****************** Location ****************** //

    @Override public void showRestaurantLoadingIndicator(boolean show) {
        // The isAdded guards in these callbacks skip UI work once the fragment is no longer
        // attached to its activity.
        if (!isAdded()) return;
        if (show) {
            // Showing progress hides the address and unavailable views first, so only the progress
            // bar is visible. Hiding progress leaves the other views for the next callback to set.
            hideRestaurantViews();
            locationProgress.setVisibility(View.VISIBLE);
        } else {
            locationProgress.setVisibility(View.GONE);
        }
    }

    @Override public void showRestaurantUnavailable() {
        if (!isAdded()) return;
        hideRestaurantViews();
        locationNotAvailable.setVisibility(View.VISIBLE);
    }

    @Override public void hideRestaurantViews() {
        if (!isAdded()) return;
        locationAddress.setVisibility(View.GONE);
        locationIcon.setVisibility(View.GONE);
        locationNotAvailable.setVisibility(View.GONE);
        chipotlane.setVisibility(View.GONE);
        driveThru.setVisibility(View.GONE);
    }

    @Override public void showRestaurantInfo(Restaurant restaurant) {
        if (!isAdded()) return;
        locationNotAvailable.setVisibility(View.GONE);
        locationAddress.setVisibility(View.VISIBLE);
        locationIcon.setVisibility(View.VISIBLE);
        // Joins the two address lines with one space, e.g. "12 Main St" and "Springfield IL" give
        // "12 Main St Springfield IL".
        locationAddress.setText(String.format("%s%s%s",
                StoreUtil.getAddressLineOne(restaurant),
                " ",
                StoreUtil.getAddressLineTwo(restaurant)));
        // Both lane labels share one visibility: they are visible only when StoreUtil flags this
        // restaurant, and gone otherwise.
        int chipotlaneViewVisibility = View.GONE;
        if (StoreUtil.isChipotlaneRestaurant(getContext(), restaurant)) {
            chipotlaneViewVisibility = View.VISIBLE;
        }
        chipotlane.setVisibility(chipotlaneViewVisibility);
        driveThru.setVisibility(chipotlaneViewVisibility);
    }

    @Override public void showPickupTimesLoadingIndicator(boolean show) {
        if (!isAdded()) return;
        if (show) {
            hidePickupTimeViews();
            pickupTimesLoadingIndicator.setVisibility(View.VISIBLE);
        } else {
            pickupTimesLoadingIndicator.setVisibility(View.GONE);
        }
    }

    // ****************** Pickup Times ****************** //

    @Override public void showPickupTimes(List<PickupTime> pickupTimes) {
        if (!isAdded()) return;
        // Keeps its own list, so later structural changes to the caller's list do not change the
        // spinner contents.
        mPickupTimes = new ArrayList<>();
        mPickupTimes.addAll(pickupTimes);
        pickupTimesNotAvailable.setVisibility(View.GONE);
        pickupTimesRecycler.setVisibility(View.VISIBLE);
        // Caps the inline row: 3 times give 3, and 8 times give 5.
        final int maxPickupTimes = pickupTimes.size() <= MAX_PICKUP_TIMES ? pickupTimes.size() : MAX_PICKUP_TIMES;
        // The adapter is told the full count even though it only receives the capped sublist.
        pickupTimesAdapter.setTotalTimesCount(mPickupTimes.size());
        // Resets the other-time flag that onItemSelected sets, so a fresh list starts without a
        // spinner choice in the row.
        pickupTimesAdapter.setDidSelectOtherTime(false);
        // This subList is a view on the caller's list, not on mPickupTimes.
        pickupTimesAdapter.swapItems(pickupTimes.subList(0, maxPickupTimes));
    }

    @Override public void showNoTimesAvailable() {
        if (!isAdded()) return;
        pickupTimesRecycler.setVisibility(View.GONE);
        pickupTimesNotAvailable.setVisibility(View.VISIBLE);
    }

    @Override public void hidePickupTimeViews() {
        if (!isAdded()) return;
        pickupTimesRecycler.setVisibility(View.GONE);
        pickupTimesNotAvailable.setVisibility(View.GONE);
    }

    @Override public void clearSelectedPickupTime() {
        // Only the field is cleared; the adapter's row and the PickupTime isSelected flags are
        // left as they are.
        selectedPickupTime = null;
    }

    // ****************** More Pickup Times ****************** //

    @Override public void showMorePickupTimes() {
        // Collects the display strings of every time after the first MAX_PICKUP_TIMES (e.g.
        // indices 5 to 7 of an 8-item list) for the spinner, which is then opened from code.
        final List<String> moreTimes = new ArrayList<>();
        for (PickupTime pickupTime: mPickupTimes.subList(MAX_PICKUP_TIMES, mPickupTimes.size())) {
            moreTimes.add(pickupTime.displayTime);
        }

        if (getActivity() != null) {
            final ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(),
                    android.R.layout.simple_list_item_1, moreTimes);
            morePickupTimes.setAdapter(adapter);
        }
        // The pick is handled in onItemSelected below.
        morePickupTimes.setOnItemSelectedListener(this);
        // performClick opens the spinner's dropdown without the user tapping it.
        morePickupTimes.performClick();
    }

    /**
     * Rebuilds the row as the first MAX_PICKUP_TIMES entries with the picked overflow time
     * appended at the end, so the chosen time shows inline.
     */
    @Override public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        final int maxPickupTimes = mPickupTimes.size() <= MAX_PICKUP_TIMES ? mPickupTimes.size() : MAX_PICKUP_TIMES;
        final List<PickupTime> newPickupTimes = new ArrayList<>(mPickupTimes.subList(0, maxPickupTimes));
        // Unflags every earlier choice before getPickupTime marks the new one.
        clearPreviousSelections();
        // Matches by display string, because the spinner holds only strings; the first PickupTime
        // with an equal displayTime wins.
        final PickupTime selectedPickupTime = getPickupTime(adapterView.getItemAtPosition(position).toString());
        newPickupTimes.add(selectedPickupTime);
        if (selectedPickupTime != null) {
            // Goes through the same handler as bus events, passing the unformatted date time.
            pickupTimeSelected(new PickupTimeSelectedEvent(selectedPickupTime.unformattedDateTime));
        }
        // Tells the adapter that the last item came from the spinner.
        pickupTimesAdapter.setDidSelectOtherTime(true);
        pickupTimesAdapter.swapItems(newPickupTimes);
    }

    @Override public void onNothingSelected(AdapterView<?> adapterView) {
    }

    // ****************** Show order view ****************** //

    @Override public void showGeneralLoadingIndicator(boolean show) {
        if (!isAdded()) return;
        // Progress is shown through the checkout bus rather than inside this fragment.
        CheckoutBus.showCheckoutProgress(show);
    }

    @Override public void showUpdatedOrder() {
        if (getActivity() != null && isAdded()) {
            // Restarts checkout by launching a new CheckoutActivity and finishing the current one.
            startActivity(CheckoutActivity.createIntent(getActivity()));
            getActivity().finish();
        }
    }

    @Override public void showRestaurantSelected(Restaurant restaurant) {
        // An activity is needed because the toast container is looked up from its content frame.
        if (!isAdded() || getActivity() == null) return;
        // The toast is attached to the activity's content root.
        final ViewGroup container = getActivity().findViewById(android.R.id.content);
        // Only the restaurant's first address is used.
        final Address address = restaurant.realmGet$addresses().get(0);
        if (address != null && getActivity() != null) {
            ToastUtil.showLocationToast(getActivity(),
                    getLayoutInflater(),
                    container,
                    getString(R.string.picking_up_from),
                    address.realmGet$addressLine1() + " " + (!StringUtils.isEmpty(address.realmGet$addressLine2()) ? address.realmGet$addressLine2() : "") + "\n"
                            + address.realmGet$locality() + " "
                            + address.realmGet$administrativeArea() + " "
                            + address.realmGet$postalCode(),
                    false);
        }
    }

    @Override public void showFreeMeal() {
        if(!isAdded()) return;
        // Free order: the total shows zero and card entry is hidden. The action container is
        // hidden through the base helper and then made visible again with the wallet submit button
        // switched on.
        freeMeal.setVisibility(View.VISIBLE);
        // Formats 0.0 into the minimum-total string.
        freeOrderTotal.setText(getString(R.string.min_order_total_amount, 0.0));
        checkoutPaymentInfoContainer.setVisibility(View.GONE);
        hidePaymentActionContainer();
        paymentSubmitWallet.setVisibility(View.VISIBLE);
        paymentActionContainer.setVisibility(View.VISIBLE);
    }

    // ****************** Order Submit ****************** //

    @Override protected void submitGooglePayOrder(GooglePayPaymentMethodToken token, boolean isOfferApplied, int orderAmount) {
        // Pickup orders pass 0 and an empty string in the two slots between the guest phone and
        // the offer flag; the Google Pay token is the payment.
        CheckoutBus.submitOrderEvent(new SubmitOrder(selectedPickupTime,
                guestDetailsView.getGuestName(),
                guestDetailsView.getGuestEmail(),
                guestDetailsView.getGuestPhone(),
                0D,
                "",
                isOfferApplied,
                token), orderAmount);
    }

    @Override protected void submitWalletOrder(int walletId, float reloadAmount, boolean isOfferApplied, boolean reloadMinimumAdjusted, WalletCard walletCard, int orderAmount) {
        // Same pickup fields as the Google Pay variant, but the payment is the wallet id, reload
        // amount, reload-adjusted flag and wallet card.
        CheckoutBus.submitOrderEvent(new SubmitOrder(selectedPickupTime,
                guestDetailsView.getGuestName(),
                guestDetailsView.getGuestEmail(),
                guestDetailsView.getGuestPhone(),
                0D,
                "",
                isOfferApplied,
                walletId,
                reloadAmount,
                reloadMinimumAdjusted,
                walletCard), orderAmount);
    }

    @Override protected void receiveOneTimePayment() {
        // After a one-time payment, the time choice is dropped, so one must be picked again before
        // submitting.
        clearSelectedPickupTime();
    }

    @Override protected void showUpdatedWallet() {
        // After a wallet update, the time choice is dropped in the same way.
        clearSelectedPickupTime();
    }

    // ****************** Validation ****************** //

    @Override protected boolean hasValidInput(boolean showErrorMessages) {
        // A valid pickup time is checked first. Only guests must then also pass guest-detail
        // validation; signed-in users pass on the time alone.
        final boolean pickupTimeValid = getPresenter().isPickupTimeValid(selectedPickupTime);
        if (!pickupTimeValid) return false;
        if (getPresenter().isGuestUser()) return guestDetailsView.hasValidInput(showErrorMessages);
        return true;
    }

    @Override protected boolean processError(List<com.bellavia.ordering.network.model.Error> errors) {
        // Returns true only for the two codes handled here; any other case, including a missing
        // activity or context, returns false.
        if (getActivity() == null || getContext() == null) return false;

        // Only the first error in the list is examined; if firstElement yields null, the method
        // returns false.
        final com.bellavia.ordering.network.model.Error error = CollectionUtils.firstElement(errors);
        if (error == null) return false;

        final ViewGroup container = getActivity().findViewById(android.R.id.content);
        switch (error.getCode()) {
            case PAYMENT_DECLINED:
                // The server's description is preferred, with the local string as the fallback
                // when it is empty.
                final String paymentError = !StringUtils.isEmpty(error.getDescription()) ? error.getDescription() : getString(R.string.error_payment_declined);
                ToastUtil.showFullScreenToast(getContext(), getLayoutInflater(), container, paymentError);
                // Declined payment: the time is dropped, times are reloaded from the presenter,
                // and a pay-at-pickup card is offered.
                clearSelectedPickupTime();
                getPresenter().getPickupTimes();
                insertPayAtPickUpOption();
                return true;
            case PICKUP_TIME_EXPIRED:
                final String pickupTimeExpired = !StringUtils.isEmpty(error.getDescription()) ? error.getDescription() : getString(R.string.error_pickup_time_expired);
                ToastUtil.showFullScreenToast(getContext(), getLayoutInflater(), container, pickupTimeExpired);
                // Expired time: times are reloaded, but selectedPickupTime is not cleared here.
                getPresenter().getPickupTimes();
                return true;
            default:
                return false;
        }
    }

    @Override public void showValidationErrors() {
        // Adds the pickup-time error colouring after the base class's own validation display.
        super.showValidationErrors();
        checkPickupTime();
    }

    @Override public void selectDelivery() {
        if (!isAdded()) return;
        // Tab 1 of the checkout; this fragment is tab 0.
        CheckoutBus.selectTabItem(1);
    }

    // ****************** Listeners ****************** //

    @OnClick(R.id.location_container) void changeLocationSelected() {
        // Tapping the location row opens restaurant search in its list form.
        startActivity(RestaurantSearchActivity.createListIntent(getActivity()));
    }

    /**
     * Stores the time for both the normal submit and the Google Pay submit, and clears the error
     * colouring. It shows the Google Pay interceptor once hasValidInput(false) passes, and that
     * check raises no field errors.
     */
    public @Subscribe void pickupTimeSelected(PickupTimeSelectedEvent event) {
        selectedPickupTime = event.pickupTime;
        selectedGooglePayPickupTime = event.pickupTime;
        resetPickupTimeError();
        if (hasValidInput(false)) showGooglePayInterceptor(false);
    }

    private void checkPickupTime() {
        if (!getPresenter().isPickupTimeValid(selectedPickupTime)) {
            showPickupTimeRequired();
        } else {
            resetPickupTimeError();
        }
    }

    private void clearPreviousSelections() {
        // Clears the selected flag on every held time.
        for(PickupTime pickupTime : mPickupTimes) {
            if (pickupTime.isSelected) pickupTime.isSelected = false;
        }
    }

    private void initPickupTimesRecycler() {
        // Starts empty, and showPickupTimes fills it. This fragment is passed as the adapter's
        // show-more listener.
        pickupTimesAdapter = new OrderPickupTimesAdapter(getActivity(), new ArrayList<>(), this);
        // Horizontal, non-reversed row.
        pickupTimesRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        pickupTimesRecycler.setAdapter(pickupTimesAdapter);
    }

    private void showPickupTimeRequired() {
        // Scrolls back to the start of the row before the error colouring is applied.
        pickupTimesRecycler.smoothScrollToPosition(0);
        if (getActivity() != null) {
            dividerPickupTimeTop.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.errorRed));
            pickupTimesHeader.setTextColor(ContextCompat.getColor(getActivity(), R.color.errorRed));
            dividerPickupTimeBottom.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.errorRed));
        }
        pickupTimesAdapter.showError();
    }

    private void resetPickupTimeError() {
        // Every reset, including the adapter's, is skipped when there is no activity.
        if (getActivity() != null) {
            dividerPickupTimeTop.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.divider));
            pickupTimesHeader.setTextColor(ContextCompat.getColor(getActivity(), R.color.greyish_brown));
            pickupTimesAdapter.resetErrorState();
            dividerPickupTimeBottom.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.divider));
        }
    }

    /**
     * Marks and returns the first time whose displayTime equals the spinner text, or returns null
     * if none match; mPickupTimes must already be set.
     */
    private PickupTime getPickupTime(String timeSelected){
        for(PickupTime pickupTime : mPickupTimes) {
            if (pickupTime.displayTime.equals(timeSelected)) {
                pickupTime.isSelected = true;
                return pickupTime;
            }
        }
        return null;
    }

    private void insertPayAtPickUpOption() {
        // Only one pay-at-pickup card is added, however many declines occur.
        if (paymentCardAdapter.hasPayAtPickupCard()) {
            return;
        }

        final WalletCard card = new WalletCard();
        card.realmSet$cardHolderName("");
        card.realmSet$isPayAtPickup(true);
        // With discounts, the card carries the reward flag and the meals' extended price, cast to
        // float.
        if (OrderUtil.hasDiscounts(getOrder())) {
            card.realmSet$hasRewardApplied(true);
            card.realmSet$pickUpOrderPrice((float) getOrder().getOrderMealsExtendedPrice());
        }

        paymentCardAdapter.addItem(card);
        // Scrolls the card list back to its first position and shows the payment action.
        paymentCardLayoutManager.scrollToPosition(0);
        showPaymentAction();
    }

    /**
     * True when the order has any discount.
     */
    private boolean isOfferApplied() {
        return !CollectionUtils.isEmpty(getOrder().getDiscounts());
    }
}
