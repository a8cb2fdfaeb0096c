/*
 * Runs the pickup checkout screen. It loads the current order, and if that order is still a
 * delivery order it asks the order repository to drop the delivery, then reloads the order and
 * marks the order's restaurant as selected. For a pickup order it fetches restaurant details, the
 * available pickup times and, unless the total is zero, the wallet cards. Each fetch is an RxJava
 * subscription added to the shared composite disposable, so all of them can be cleared together.
 * Every fetch reads the inherited `order` field, and each callback that touches the view first
 * checks isViewAttached.
 */
package com.bellavia.ordering.ui.feature.checkout;

import com.bellavia.ordering.model.payment.PickupTime;
import com.bellavia.ordering.model.restaurant.Restaurant;
import com.bellavia.ordering.model.result.DataResult;
import com.bellavia.ordering.repository.AccountRepository;
import com.bellavia.ordering.repository.OrderRepository;
import com.bellavia.ordering.repository.RestaurantRepository;
import com.bellavia.ordering.repository.WalletRepository;
import com.bellavia.ordering.ui.feature.checkout.base.BaseCheckoutPresenter;
import com.bellavia.ordering.util.CollectionUtils;
import com.bellavia.ordering.util.DateUtil;
import com.bellavia.ordering.util.OrderUtil;

import io.reactivex.subscribers.DisposableSubscriber;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds restaurant lookups on top of the base checkout presenter; the account, order and wallet
 * repositories are handed to the base class.
 */
public class CheckoutPickupPresenter extends BaseCheckoutPresenter<CheckoutPickupContract.View> implements CheckoutPickupContract.Presenter {
    private final RestaurantRepository restaurantRepository;

    public CheckoutPickupPresenter(AccountRepository accountRepository,
                                   OrderRepository orderRepository,
                                   RestaurantRepository restaurantRepository,
                                   WalletRepository walletRepository) {
        super(accountRepository, orderRepository, walletRepository);
        this.restaurantRepository = restaurantRepository;
    }

    @Override public void start() {
        // Loads the current order, passing true for the getProfile flag declared in
        // BaseCheckoutContract.
        getCurrentOrderInfo(true);
    }

    /**
     * Remove delivery address from order
     */
    @Override public void removeDeliveryFromOrder() {
        // The loading indicator is cleared in both onNext and onError.
        getCompositeDisposable().add(orderRepository.removeDeliveryFromOrder()
                .subscribeWith(new DisposableSubscriber<DataResult<Void>>() {
                    // onStart runs when the subscription is made, before any result arrives, so
                    // the general indicator covers the whole request.
                    @Override protected void onStart() {
                        super.onStart();
                        if (isViewAttached()) {
                            getView().showGeneralLoadingIndicator(true);
                        }
                    }

                    @Override public void onNext(DataResult<Void> result) {
                        if (!isViewAttached()) {
                            return;
                        }

                        getView().showGeneralLoadingIndicator(false);
                        // Any non-null error list counts as a failure, even an empty one, because
                        // this checks for null rather than emptiness.
                        if (result.getErrors() != null) {
                            getView().showErrors(result.getErrors(), false);
                            // Re-select delivery while the order is still a delivery order
                            if (OrderUtil.isDeliveryOrder(order)) {
                                getView().selectDelivery();
                            }
                        } else {
                            // On success the order is fetched again, and the restaurant selection
                            // below is started at once rather than after that fetch ends.
                            getCurrentOrderInfo(true);
                            // Show the order's restaurant as selected in the view
                            selectRestaurantFromCurrentOrder();
                        }
                    }

                    @Override public void onError(Throwable e) {
                        if (isViewAttached()) {
                            getView().showGeneralLoadingIndicator(false);
                            // A thrown error has no server error list, so null is passed, with
                            // addPayment set to false.
                            getView().showErrors(null, false);
                        }
                    }

                    @Override public void onComplete() {
                    }
                }));
    }

    /**
     * Any non-empty string passes; the value is not parsed as a time, so a string holding only a
     * space is also accepted.
     */
    @Override public boolean isPickupTimeValid(String pickupTime) {
        return pickupTime != null && pickupTime.length() > 0;
    }

    @Override public void getPickupTimes() {
        // Asks for times using the order's meal count and restaurant id, so `order` must already
        // be loaded; a null `order` throws a NullPointerException here.
        getCompositeDisposable().add(orderRepository.getPickupTimes(CollectionUtils.length(order.getMeals()), order.getRestaurantId())
                .subscribeWith(new DisposableSubscriber<DataResult<String[]>>() {
                    @Override protected void onStart() {
                        super.onStart();
                        if (!isViewAttached()) {
                            return;
                        }

                        // The old times are hidden while loading so a stale slot is not on screen
                        // while the new list is fetched.
                        getView().hidePickupTimeViews();
                        getView().showPickupTimesLoadingIndicator(true);
                    }

                    @Override public void onNext(DataResult<String[]> result) {
                        if (!isViewAttached()) {
                            return;
                        }

                        getView().showPickupTimesLoadingIndicator(false);

                        String[] dates = result.getData();
                        List<com.bellavia.ordering.network.model.Error> errors = result.getErrors();

                        // Times are shown only when the error list is null or empty and at least
                        // one date came back; an error list, a null array or an empty array all
                        // lead to the no-times message.
                        if (CollectionUtils.isEmpty(errors) && dates != null && dates.length != 0) {
                            if (dates != null && dates.length > 0) {
                                List<PickupTime> pickupTimes = new ArrayList<>();
                                for (String date : result.getData()) {
                                    // The raw string is the first PickupTime argument and its h:mm
                                    // a form the second, so a time part of 17:30:00 in the
                                    // yyyy-MM-dd'T'HH:mm:ss input becomes 5:30 PM.
                                    pickupTimes.add(new PickupTime(date, DateUtil.formatDate("yyyy-MM-dd'T'HH:mm:ss", date, "h:mm a")));
                                }

                                getView().showPickupTimes(pickupTimes);
                            } else {
                                getView().showErrors(errors);
                            }
                        } else {
                            getView().showNoTimesAvailable();
                        }
                    }

                    // Failures hide the pickup-times loading indicator and show an error.
                    @Override public void onError(Throwable e) {
                        if (isViewAttached()) {
                            getView().showPickupTimesLoadingIndicator(false);
                            getView().showErrors(null, false);
                        }
                    }

                    @Override public void onComplete() {
                    }
                }));
    }

    /**
     * For a delivery order, the delivery is removed first and the three indicators are switched
     * on; the restaurant, pickup times and wallet are not fetched in this call.
     */
    @Override public void updateCurrentOrderDetails(boolean twoStepEnabled) {
        if (OrderUtil.isDeliveryOrder(order)) {
            removeDeliveryFromOrder();

            getView().showRestaurantLoadingIndicator(true);
            getView().showPickupTimesLoadingIndicator(true);
            getView().showWalletLoadingIndicator(true);
        } else {
            // Free Meals Don't Require Wallet Payment Info
            if (order.getOrderTotalAmount() == 0) {
                getView().hideWalletViews();
                getView().showFreeMeal();
            } else {
                getWallet();
            }

            getRestaurantInfo();
            getPickupTimes();
            // A previously chosen time is cleared because a new list of times is being fetched.
            getView().clearSelectedPickupTime();

            getView().showOrderTotal(order.getOrderTotalAmount());
        }
    }

    /**
     * Fetches the selected restaurant and hides its views while loading; an error list, missing
     * data or a thrown error each end in the unavailable state.
     */
    private void getRestaurantInfo() {
        getCompositeDisposable().add(restaurantRepository.getSelectedRestaurant()
                .subscribeWith(new DisposableSubscriber<DataResult<Restaurant>>() {
                    @Override protected void onStart() {
                        super.onStart();
                        if (!isViewAttached()) {
                            return;
                        }

                        getView().hideRestaurantViews();
                        getView().showRestaurantLoadingIndicator(true);
                    }

                    @Override public void onNext(DataResult<Restaurant> result) {
                        if (!isViewAttached()) {
                            return;
                        }

                        getView().showRestaurantLoadingIndicator(false);

                        if (CollectionUtils.isEmpty(result.getErrors()) && result.getData() != null) {
                            getView().showRestaurantInfo(result.getData());
                        } else {
                            getView().showRestaurantUnavailable();
                        }
                    }

                    @Override public void onError(Throwable e) {
                        if (isViewAttached()) {
                            getView().showRestaurantLoadingIndicator(false);
                            getView().showRestaurantUnavailable();
                        }
                    }

                    @Override public void onComplete() {
                    }
                }));
    }

    /**
     * Marks the current order's restaurant as selected; no indicator is shown, and a failure is
     * ignored, leaving the view unchanged.
     */
    private void selectRestaurantFromCurrentOrder() {
        getCompositeDisposable().add(restaurantRepository.selectRestaurantFromCurrentOrder()
                .subscribeWith(new DisposableSubscriber<DataResult<Restaurant>>() {
                    @Override public void onNext(DataResult<Restaurant> result) {
                        if (isViewAttached() && result.getData() != null) {
                            getView().showRestaurantSelected(result.getData());
                        }
                    }

                    @Override public void onError(Throwable e) {
                    }

                    @Override public void onComplete() {
                    }
                }));
    }
}
