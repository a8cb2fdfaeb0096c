/*
 * Drives the delivery checkout screen through a chain of asynchronous loads. start fetches the
 * order minimum and then requests the current order info. On a first load,
 * updateCurrentOrderDetails checks eligibility and the minimum, then loads the delivery address;
 * that address's subscriber saves it as the selected delivery and fetches the wallet. A later call
 * to updateCurrentOrderDetails with false fetches the delivery estimate instead. Every subscriber
 * is added to the shared composite disposable and checks that the view is still attached before
 * touching it.
 */
package com.bellavia.ordering.ui.feature.checkout;

import com.bellavia.ordering.manager.AnalyticsManager;
import com.bellavia.ordering.model.order.OrderMinimum;
import com.bellavia.ordering.model.result.DataResult;
import com.bellavia.ordering.model.user.DeliveryAddress;
import com.bellavia.ordering.network.model.ErrorCode;
import com.bellavia.ordering.network.model.restaurant.delivery.DeliveryEstimate;
import com.bellavia.ordering.repository.AccountRepository;
import com.bellavia.ordering.repository.OrderRepository;
import com.bellavia.ordering.repository.RestaurantRepository;
import com.bellavia.ordering.repository.WalletRepository;
import com.bellavia.ordering.ui.feature.checkout.base.BaseCheckoutPresenter;
import com.bellavia.ordering.util.AmountUtils;
import com.bellavia.ordering.util.CollectionUtils;
import com.bellavia.ordering.util.OrderUtil;
import com.bellavia.ordering.util.StringUtils;

import io.reactivex.subscribers.DisposableSubscriber;

import java.util.List;

import timber.log.Timber;

public class CheckoutDeliveryPresenter extends BaseCheckoutPresenter<CheckoutDeliveryContract.View> implements CheckoutDeliveryContract.Presenter {
    private final AnalyticsManager analyticsManager;
    private final RestaurantRepository restaurantRepository;

    /**
     * start resets this to false. It becomes true once a save of the selected address returns a
     * result while the view is attached, whether or not that result carried errors.
     */
    private boolean isDeliveryDetailsFetched;

    /**
     * A negative value means no minimum is known, and then updateCurrentOrderDetails skips the
     * minimum-order check. For example, a failed or empty minimum fetch leaves this at -1, and any
     * eligible order goes straight to the address load.
     */
    private double orderMinValue = -1d;

    public CheckoutDeliveryPresenter(AccountRepository accountRepository, AnalyticsManager analyticsManager, OrderRepository orderRepository,
                                     WalletRepository walletRepository, RestaurantRepository restaurantRepository) {
        super(accountRepository, orderRepository, walletRepository);
        this.analyticsManager = analyticsManager;
        this.restaurantRepository = restaurantRepository;
    }

    @Override
    public void start() {
        // Cleared so that isDeliveryDetailsFetched reports false until the address save in this
        // new run responds.
        isDeliveryDetailsFetched = false;
        // This needs to be the first chain that is fired, before order info, wallet, etc.
        getOrderMinimum();
    }

    @Override
    public void selectDeliveryAddress(String deliveryAddressId) {
        // Saving the address turns on the estimate and general indicators. On success they stay on
        // until getEstimatedTime or an error path turns them off.
        getCompositeDisposable().add(restaurantRepository.saveSelectedDelivery(deliveryAddressId).subscribeWith(new DisposableSubscriber<DataResult<Void>>() {
            @Override
            protected void onStart() {
                super.onStart();
                if (isViewAttached()) {
                    getView().showEstimateLoadingIndicator(true);
                    getView().showGeneralLoadingIndicator(true);
                }
            }

            @Override
            public void onNext(DataResult<Void> voidDataResult) {
                if (isViewAttached()) {
                    // Any error in the result stops the chain here: the indicators are hidden and
                    // the errors are mapped to a specific message. Otherwise the order info is
                    // reloaded without the first-time checks.
                    if (!CollectionUtils.isEmpty(voidDataResult.getErrors())) {
                        getView().showEstimateLoadingIndicator(false);
                        getView().showGeneralLoadingIndicator(false);
                        handleSelectAddressErrors(voidDataResult.getErrors());
                    } else {
                        getCurrentOrderInfo(false);
                    }
                    // This is set on both outcomes, so the flag means a save response arrived, not
                    // that the save succeeded.
                    isDeliveryDetailsFetched = true;
                }
            }

            @Override
            public void onError(Throwable t) {
                if (isViewAttached()) {
                    getView().showEstimateLoadingIndicator(false);
                    getView().showGeneralLoadingIndicator(false);
                    getView().showErrors(null, false);
                }
            }

            @Override
            public void onComplete() {

            }
        }));
    }

    @Override
    public boolean isDeliveryDetailsFetched() {
        return isDeliveryDetailsFetched;
    }

    @Override
    public void updateDeliveryAddressPhoneNumber(String phoneNumber) {
        // An empty number skips the call entirely, so no loading indicator appears and the order
        // is not refreshed.
        if (StringUtils.isEmpty(phoneNumber)) {
            return;
        }

        getCompositeDisposable().add(accountRepository.updateDeliveryAddressPhoneNumber(phoneNumber).subscribeWith(new DisposableSubscriber<DataResult<Void>>() {
            @Override
            protected void onStart() {
                super.onStart();
                if (isViewAttached()) {
                    getView().showGeneralLoadingIndicator(true);
                }
            }

            @Override
            public void onNext(DataResult<Void> dataResult) {
                if (isViewAttached()) {
                    getView().showGeneralLoadingIndicator(false);
                    // The order is reloaded with first-time checks even when the update reported
                    // errors. The only error handled specially is the failed phone update, and it
                    // is recorded as an analytics event, not shown to the user.
                    getCurrentOrderInfo(true);
                    boolean savedPhoneNumberError = CollectionUtils.filterFirst(dataResult.getErrors(),
                            error -> error.getCode() == ErrorCode.DELIVERY_ORDER_PHONE_UPDATE_FAILED) != null;
                    if (savedPhoneNumberError) {
                        analyticsManager.record(AnalyticsManager.Event.PAY_ERROR_3066_PHONE_UPDATE_FAIL);
                    }
                }
            }

            @Override
            public void onError(Throwable t) {
                if (isViewAttached()) {
                    getView().showGeneralLoadingIndicator(false);
                    getView().showErrors(null, false);
                }
            }

            @Override
            public void onComplete() {

            }
        }));
    }

    @Override
    public void updateCurrentOrderDetails(boolean firstTimeLoading) {
        if (firstTimeLoading) {
            // Without an order there is nothing to check, so the first-time path does nothing and
            // no address is loaded.
            if (order == null) {
                return;
            }

            // If we have an order and it's eligible, we load the delivery details; otherwise, we show the appropriate
            // view.
            if (!order.isOrderPotentiallyEligibleForDelivery()) {
                getView().showOrderNotEligible();
            } else if (orderMinValue >= 0 && !OrderUtil.meetsMinOrder(order, orderMinValue)) {
                getView().showMinOrderError(order.getOrderMealsExtendedPrice(), orderMinValue);
            } else {
                // An order already set for delivery reuses its drop-off address id. Otherwise null
                // makes getDeliveryDetails fall back to the account's last delivery address.
                boolean isDeliveryOrder = OrderUtil.isDeliveryOrder(order);
                if (isDeliveryOrder) {
                    getDeliveryDetails(order.getDelivery().getDropOffAddressId());
                } else {
                    getDeliveryDetails(null);
                }
            }
        } else {
            // Later updates skip all the checks and only refresh the delivery estimate.
            getEstimatedTime();
        }
    }

    private void getEstimatedTime() {
        // There is no onStart here, because the indicators this subscriber hides were turned on by
        // selectDeliveryAddress.
        getCompositeDisposable().add(restaurantRepository.getDeliveryEstimate().subscribeWith(new DisposableSubscriber<DataResult<DeliveryEstimate>>() {
            @Override
            public void onNext(DataResult<DeliveryEstimate> deliveryEstimateDataResult) {
                if (!isViewAttached()) {
                    return;
                }

                getView().showEstimateLoadingIndicator(false);
                getView().showGeneralLoadingIndicator(false);
                DeliveryEstimate data = deliveryEstimateDataResult.getData();
                // Any non-null error list, even an empty one, is shown as errors. The full
                // confirmation appears only when there are no errors and the estimate is non-null.
                if (deliveryEstimateDataResult.getErrors() != null) {
                    getView().showErrors(deliveryEstimateDataResult.getErrors(), false);
                } else if (data != null) {
                    getView().showDeliveryEstimate(data);
                    // The tip choices come from the order's meal extended price, not from the
                    // grand total.
                    getView().showTipAmount(AmountUtils.Companion.calculateTipAmounts(order.getOrderMealsExtendedPrice()));
                    getView().showDeliveryConfirmation();
                    getView().showUpdatedOrder();
                } else {
                    getView().showErrors(null, false);
                }
            }

            @Override
            public void onError(Throwable t) {
                if (isViewAttached()) {
                    getView().showEstimateLoadingIndicator(false);
                    getView().showGeneralLoadingIndicator(false);
                    getView().showErrors(null, false);
                }
            }

            @Override
            public void onComplete() {

            }
        }));
    }

    private void getDeliveryDetails(String deliveryAddressId) {
        // A null or empty id loads the account's last delivery address instead of a specific one.
        if (StringUtils.isEmpty(deliveryAddressId)) {
            getCompositeDisposable().add(accountRepository.getLastDeliveryAddress().subscribeWith(getDeliveryAddressSubscriber()));
        } else {
            getCompositeDisposable().add(accountRepository.getDeliveryAddress(deliveryAddressId).subscribeWith(getDeliveryAddressSubscriber()));
        }
    }

    /**
     * A new subscriber is built for each request, because a DisposableSubscriber can be subscribed
     * only once.
     */
    private DisposableSubscriber<DataResult<DeliveryAddress>> getDeliveryAddressSubscriber() {
        return new DisposableSubscriber<DataResult<DeliveryAddress>>() {
            @Override
            protected void onStart() {
                super.onStart();
                if (isViewAttached()) {
                    getView().showLocationLoadingIndicator(true);
                }
            }

            @Override
            public void onNext(DataResult<DeliveryAddress> addressResult) {
                if (!isViewAttached()) {
                    return;
                }
                getView().showLocationLoadingIndicator(false);

                // Address errors are only logged. The location indicator is hidden, but nothing
                // else is shown to the user.
                if (addressResult.getErrors() != null) {
                    Timber.e(addressResult.getErrors().toString());
                } else {
                    DeliveryAddress address = addressResult.getData();
                    // The view receives the address even when it is null, but saving the selection
                    // and fetching the wallet happen only for a real address.
                    getView().showLocationDetails(address);
                    if (address != null) {
                        // Saving the address continues the chain toward the estimate, and the
                        // wallet fetch starts right after it.
                        selectDeliveryAddress(address.realmGet$addressId());
                        getWallet();
                    }
                }
            }

            @Override
            public void onError(Throwable t) {
                // A failed address load ends the chain; apart from hiding the location indicator,
                // nothing is shown.
                if (isViewAttached()) {
                    getView().showLocationLoadingIndicator(false);
                }
            }

            @Override
            public void onComplete() {

            }
        };
    }

    private void getOrderMinimum() {
        getCompositeDisposable().add(orderRepository.getOrderMinimum().subscribeWith(new DisposableSubscriber<DataResult<OrderMinimum>>() {
            @Override
            protected void onStart() {
                super.onStart();
                // Reset at subscription, so a minimum left from an earlier start is not applied if
                // this fetch brings no data.
                orderMinValue = -1d;
            }

            @Override
            public void onNext(DataResult<OrderMinimum> orderMinimumDataResult) {
                if (isViewAttached()) {
                    // Null data leaves the minimum at -1, so the check is skipped rather than
                    // blocking the order.
                    if (orderMinimumDataResult.getData() != null) {
                        orderMinValue = orderMinimumDataResult.getData().realmGet$minimumAmount();
                    }

                    // The order info is loaded only after the order minimum is known.
                    getCurrentOrderInfo(true);
                }
            }

            @Override
            public void onError(Throwable t) {
                // On failure the order info is not requested, so the rest of the chain does not
                // start and only a generic error is shown.
                if (isViewAttached()) {
                    getView().showErrors(null, false);
                }
            }

            @Override
            public void onComplete() {

            }
        }));
    }

    /**
     * Callers must already have checked that the view is attached, because getView is used here
     * without a check.
     */
    private void handleSelectAddressErrors(List<com.bellavia.ordering.network.model.Error> errors) {
        // Each flag scans the whole list, and the branches below pick a single message by fixed
        // priority. For example, a list holding both ADDRESS_VALIDATION_ERROR and
        // MENU_ITEM_UNAVAILABLE shows only the invalid-address error.
        boolean showPickupTimeExpirdError = CollectionUtils.filterFirst(errors, error -> error.getCode() == ErrorCode.PICKUP_TIME_EXPIRED) != null;
        boolean showAddressError = CollectionUtils.filterFirst(errors, error -> error.getCode() == ErrorCode.ADDRESS_VALIDATION_ERROR) != null;
        boolean showUnavailableMenuItemError = CollectionUtils.filterFirst(errors, error -> error.getCode() == ErrorCode.MENU_ITEM_UNAVAILABLE) != null;

        if (showPickupTimeExpirdError) {
            getView().showPickupTimeExpiredError();
        } else if (showAddressError) {
            getView().showAddressInvalidError();
        } else if (showUnavailableMenuItemError) {
            getView().showErrors(errors, false);
        } else {
            // Errors with none of the three codes offer a retry of the estimate instead of showing
            // their text.
            getView().showEstimatesRetryOption();
        }
    }
}
