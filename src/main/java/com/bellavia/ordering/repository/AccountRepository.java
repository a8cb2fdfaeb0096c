/*
 * Exposes account, favorite-restaurant, device-id and delivery-address operations as Flowables.
 * Each one defers a blocking manager call until subscription, runs it on the io scheduler and
 * delivers the result on the Android main thread. Most methods wrap a single AccountManager call.
 * The delivery-address flows also ask RestaurantManager for an estimate restaurant and
 * OrderManager for the current order, so the saved address and the order that uses it change
 * together. Failures are mostly carried as error lists inside DataResult or wrapper objects rather
 * than as stream errors. The boolean queries near the end call the manager directly on the
 * caller's thread.
 */
package com.bellavia.ordering.repository;

import android.content.Context;

import com.bellavia.ordering.manager.AccountManager;
import com.bellavia.ordering.manager.OrderManager;
import com.bellavia.ordering.manager.RestaurantManager;
import com.bellavia.ordering.model.auth.LoginCredentials;
import com.bellavia.ordering.model.auth.SignUpCredentials;
import com.bellavia.ordering.model.order.Order;
import com.bellavia.ordering.model.restaurant.Restaurant;
import com.bellavia.ordering.model.result.DataResult;
import com.bellavia.ordering.model.user.DeliveryAddress;
import com.bellavia.ordering.model.user.ProfileInfo;
import com.bellavia.ordering.network.model.Error;
import com.bellavia.ordering.network.model.ErrorCode;
import com.bellavia.ordering.network.model.auth.ForgotPasswordResponse;
import com.bellavia.ordering.network.model.auth.LoginResponse;
import com.bellavia.ordering.network.model.auth.ResetPasswordResponse;
import com.bellavia.ordering.network.model.auth.SignUpResponse;
import com.bellavia.ordering.network.model.auth.UpdatePasswordResponse;
import com.bellavia.ordering.network.model.customer.CustomerUpdateResponse;
import com.bellavia.ordering.network.model.restaurant.delivery.AddDeliveryAddressWrapper;
import com.bellavia.ordering.network.model.restaurant.delivery.UpdateDeliveryAddressWrapper;
import com.bellavia.ordering.util.CollectionUtils;
import com.bellavia.ordering.util.ErrorUtil;
import com.bellavia.ordering.util.OrderUtil;
import com.bellavia.ordering.util.StringUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class AccountRepository extends BaseRepository {
    private AccountManager accountManager;
    private RestaurantManager restaurantManager;
    private OrderManager orderManager;

    /**
     * All three managers are used by the delivery-address flows, and none of them is null-checked
     * here.
     */
    public AccountRepository(Context applicationContext, AccountManager accountManager,
                             RestaurantManager restaurantManager, OrderManager orderManager) {
        super(applicationContext);
        this.accountManager = accountManager;
        this.restaurantManager = restaurantManager;
        this.orderManager = orderManager;
    }

    public Flowable<DataResult<LoginResponse>> login(final LoginCredentials credentials) {
        // fromCallable defers the call until a subscriber attaches. subscribeOn moves it off the
        // calling thread, and observeOn brings the result back to the main thread. Every Flowable
        // method below follows this pattern.
        return Flowable.fromCallable(() -> accountManager.login(credentials))
                       .subscribeOn(Schedulers.io())
                       .observeOn(AndroidSchedulers.mainThread());
    }

    public Flowable<DataResult<SignUpResponse>> signUp(SignUpCredentials credentials) {
        return Flowable.fromCallable(() -> accountManager.signUp(credentials))
                       .subscribeOn(Schedulers.io())
                       .observeOn(AndroidSchedulers.mainThread());
    }

    public Flowable<DataResult<Void>> logout() {
        return Flowable.fromCallable(() -> accountManager.logout())
                       .subscribeOn(Schedulers.io())
                       .observeOn(AndroidSchedulers.mainThread());
    }

    public Flowable<DataResult<List<Restaurant>>> getRecentAndFavoriteRestaurants() {
        return Flowable.fromCallable(() -> accountManager.getRecentAndFavoriteRestaurants())
                       .subscribeOn(Schedulers.io())
                       .observeOn(AndroidSchedulers.mainThread());
    }

    public Flowable<DataResult<Restaurant>> addFavoriteRestaurant(int restaurantNumber, String alias) {
        // Uses the manager's add-or-edit call and passes the alias through with the restaurant
        // number.
        return Flowable.fromCallable(() -> accountManager.addEditFavoriteRestaurant(restaurantNumber, alias))
                       .subscribeOn(Schedulers.io())
                       .observeOn(AndroidSchedulers.mainThread());
    }

    public Flowable<DataResult<Restaurant>> removeFavoriteRestaurant(int restaurantNumber) {
        return Flowable.fromCallable(() -> accountManager.removeFavoriteRestaurant(restaurantNumber))
                       .subscribeOn(Schedulers.io())
                       .observeOn(AndroidSchedulers.mainThread());
    }

    public Flowable<DataResult<ProfileInfo>> getProfileInfo(boolean forceRemoteFetch) {
        // The flag is passed straight to the manager, which decides whether stored data may be
        // returned.
        return Flowable.fromCallable(() -> accountManager.getProfileInfo(forceRemoteFetch))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Flowable<DataResult<String>> continueAsGuest() {
        return Flowable.fromCallable(() -> accountManager.continueAsGuest())
                       .subscribeOn(Schedulers.io())
                       .observeOn(AndroidSchedulers.mainThread());
    }

    public Flowable<DataResult<CustomerUpdateResponse>> updateProfileInfo(ProfileInfo profileInfo, boolean isNewEnrollmentAttempt) {
        return Flowable.fromCallable(() -> accountManager.updateProfileInfo(profileInfo, isNewEnrollmentAttempt))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Flowable<DataResult<UpdatePasswordResponse>> updateProfilePassword(String email, String updatedPassword) {
        return Flowable.fromCallable(() -> accountManager.updatePassword(email, updatedPassword))
                       .subscribeOn(Schedulers.io())
                       .observeOn(AndroidSchedulers.mainThread());
    }

    public Flowable<DataResult<CustomerUpdateResponse>> updateGuestProfile(String userName, String email, String phoneNumber) {
        return Flowable.fromCallable(() -> accountManager.updateGuestProfile(userName, email, phoneNumber))
                       .subscribeOn(Schedulers.io())
                       .observeOn(AndroidSchedulers.mainThread());
    }

    public Flowable<DataResult<SignUpResponse>> createGuestUser() {
        return Flowable.fromCallable(() -> accountManager.createGuestUser())
                       .subscribeOn(Schedulers.io())
                       .observeOn(AndroidSchedulers.mainThread());
    }

    public Flowable<DataResult<ForgotPasswordResponse>> sendForgotPasswordLink(String email) {
        return Flowable.fromCallable(() -> accountManager.sendForgotPasswordLink(email))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Flowable<DataResult<ResetPasswordResponse>> resetPassword(String emailId, String password) {
        return Flowable.fromCallable(() -> accountManager.resetPassword(emailId, password))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Flowable<DataResult<List<DeliveryAddress>>> getDeliveryAddresses(boolean forceRemoteFetch) {
        return Flowable.fromCallable(() -> accountManager.getDeliveryAddresses(forceRemoteFetch))
                       .subscribeOn(Schedulers.io())
                       .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Saves the address only after an estimate-restaurant lookup for it. If the lookup has errors
     * and one is PICKUP_TIME_EXPIRED, the address is still saved and the wrapper is flagged. Any
     * other errors are returned and nothing is saved. A null lookup result, or one with no errors,
     * is treated as success.
     */
    public Flowable<AddDeliveryAddressWrapper> addDeliveryAddress(DeliveryAddress deliveryAddress, boolean isLoggedInUser) {
        return Flowable.fromCallable(() -> {
            // Addresses of guests and logged out users use "-1" as addressId
            if (!isLoggedInUser || isGuestUser()) {
                // This changes the caller's own DeliveryAddress object. A guest who is also
                // flagged as logged in (isLoggedInUser true, isGuestUser() true) still gets "-1".
                deliveryAddress.addressId = "-1";
            }
            AddDeliveryAddressWrapper addDeliveryAddressWrapper = new AddDeliveryAddressWrapper();
            // Starts empty so that the error-only branch can return errors without calling the
            // account manager.
            DataResult<DeliveryAddress> dataResult = new DataResult<>();
            // Ensure we have a valid estimate restaurant
            DataResult<Restaurant> getRestaurantDataResult = restaurantManager.getEstimateRestaurant(deliveryAddress);
            // Only a non-empty error list blocks the plain add; a null result or an empty list
            // goes to the else branch.
            if (getRestaurantDataResult != null && !CollectionUtils.isEmpty(getRestaurantDataResult.getErrors())) {
                // Not adding the delivery address because restaurant wasn't updated.
                // Have to handle the scenario of pre-ordering when the original order pickup time has expired
                Error pickupTimeExpiredError = CollectionUtils
                        .filterFirst(getRestaurantDataResult.getErrors(), error -> error.getCode() == ErrorCode.PICKUP_TIME_EXPIRED);
                if (pickupTimeExpiredError != null) {
                    dataResult = accountManager.addDeliveryAddress(deliveryAddress);
                    // The flag lets the caller tell this case apart from a clean add, since the
                    // dataResult comes from the add itself.
                    addDeliveryAddressWrapper.setHasPickupExpiredEstimateError();
                } else {
                    // The lookup's errors are copied into the result unchanged, and the address is
                    // not saved.
                    dataResult.setErrors(getRestaurantDataResult.getErrors());
                }
            } else {
                dataResult = accountManager.addDeliveryAddress(deliveryAddress);
            }
            addDeliveryAddressWrapper.setDeliveryAddressDataResult(dataResult);
            return addDeliveryAddressWrapper;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Save the delivery address of the current active order to the user's delivery addresses.
     */
    public Flowable<DataResult<Void>> saveOrderDeliveryAddress() {
        return Flowable.fromCallable(() -> orderManager.getCurrentActiveOrder())
                       .flatMap(currentActiveOrderDataResult -> {
                           DataResult<Void> result = new DataResult<>();
                           // Each link in the chain is checked. A missing result, data, order or
                           // delivery produces a BAD_DATA error instead of a null dereference.
                           if (currentActiveOrderDataResult != null && currentActiveOrderDataResult.getData() != null && currentActiveOrderDataResult.getData().getOrder() != null && currentActiveOrderDataResult.getData()
                                                                                                                                                                     .getOrder()
                                                                                                                                                                     .getDelivery() != null) {
                               DeliveryAddress deliveryAddress = currentActiveOrderDataResult.getData().getOrder().getDelivery().transform();
                               // The id is cleared before the add, so the id stored on the order
                               // afterwards is the one returned by the add.
                               deliveryAddress.addressId = null;
                               DataResult<DeliveryAddress> addDeliveryAddressResult = accountManager.addDeliveryAddress(deliveryAddress);
                               if (addDeliveryAddressResult != null) {
                                   // An error list of any kind, even an empty one, takes priority,
                                   // and the order is left unchanged. A null add result also
                                   // leaves the returned result without errors.
                                   if (addDeliveryAddressResult.getErrors() != null) {
                                       result.setErrors(addDeliveryAddressResult.getErrors());
                                   } else if (addDeliveryAddressResult.getData() != null) {
                                       // Links the order to the saved address by its new id, then
                                       // saves the order so the link outlasts this call.
                                       currentActiveOrderDataResult.getData().getOrder().getDelivery().setLocalDropOffAddressId(addDeliveryAddressResult.getData().addressId);
                                       orderManager.saveOrder(currentActiveOrderDataResult.getData().getOrder());
                                   }
                               }
                           } else {
                               result.setErrors(ErrorUtil.getErrorList(new Error(ErrorCode.BAD_DATA, "No order with delivery info to get address from.")));
                           }
                           return Flowable.just(result);
                       })
                       .subscribeOn(Schedulers.io())
                       .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Update the user's delivery address.
     * <p>
     * If there was a previous order, we need to check to see if the updating address is currently
     * associated with that order. If it is, we need to update that order. And to update the
     * order, we need to check the estimate with the endpoint. If there is something wrong with
     * this updated address, the estimates endpoint will return some errors. There can also be
     * errors when updating the order.
     * <p>
     * If we make it all the way to updating the user's delivery address, it means their is no
     * error that needs to be recovered, so we do that here once all other updates have succeeded.
     */
    public Flowable<UpdateDeliveryAddressWrapper> updateDeliveryAddress(DeliveryAddress deliveryAddress, boolean isLoggedInUser) {
        return Flowable.fromCallable(() -> {
            UpdateDeliveryAddressWrapper updateDeliveryAddressWrapper = new UpdateDeliveryAddressWrapper();
            DataResult<Void> dataResult = new DataResult<>();

            // Updates for users who are not logged in skip the estimate and order checks and go
            // straight to the account manager.
            if (isLoggedInUser) {
                // Verify we have a valid estimate restaurant
                DataResult<Restaurant> getRestaurantDataResult = restaurantManager.getEstimateRestaurant(deliveryAddress);
                // Same rule as in addDeliveryAddress: only a non-empty error list counts, and an
                // expired pickup time still lets the address update go through.
                if (getRestaurantDataResult != null && !CollectionUtils.isEmpty(getRestaurantDataResult.getErrors())) {
                    // Not updating the address or sending it to the API because these errors need handled by the calling activity
                    // Have to handle the scenario of pre-ordering when the original order pickup time has expired
                    Error pickupTimeExpiredError = CollectionUtils
                            .filterFirst(getRestaurantDataResult.getErrors(), error -> error.getCode() == ErrorCode.PICKUP_TIME_EXPIRED);
                    if (pickupTimeExpiredError != null) {
                        dataResult = accountManager.updateDeliveryAddress(deliveryAddress);
                        updateDeliveryAddressWrapper.setHasPickupExpiredEstimateError();
                    } else {
                        dataResult.setErrors(getRestaurantDataResult.getErrors());
                    }
                } else if (getRestaurantDataResult != null && getRestaurantDataResult.getData() != null) {
                    // The order has to follow the change only when its drop-off id matches this
                    // address's id.
                    if (isOrderDeliveryAddress(deliveryAddress.addressId)) {
                        // Update the order.
                        DataResult<Void> updateOrderRestaurantResult = restaurantManager.updateCurrentOrderRestaurant(getRestaurantDataResult.getData().restaurantNumber);
                        // A null result counts as success here. In updateOrderAndDeliveryAddress,
                        // a null order result counts as failure.
                        if (updateOrderRestaurantResult == null || CollectionUtils.isEmpty(updateOrderRestaurantResult.getErrors())) {
                            DataResult<Void> updateOrderResult = orderManager.updateCurrentOrderDeliveryAddress(deliveryAddress);
                            if (updateOrderResult == null || CollectionUtils.isEmpty(updateOrderResult.getErrors())) {
                                DataResult<Void> updateDeliverResult = accountManager.updateDeliveryAddress(deliveryAddress);
                                // Errors from the final saved-address update are copied only when
                                // the list is non-empty; otherwise the result stays error-free.
                                if (updateDeliverResult != null && !CollectionUtils.isEmpty(updateDeliverResult.getErrors())) {
                                    dataResult.setErrors(updateDeliverResult.getErrors());
                                }
                            } else {
                                dataResult.setErrors(updateOrderResult.getErrors());
                            }
                        } else {
                            dataResult.setErrors(updateOrderRestaurantResult.getErrors());
                        }
                    } else {
                        // Not in the middle of an order, just update the address
                        dataResult = accountManager.updateDeliveryAddress(deliveryAddress);
                    }
                }

            } else {
                dataResult = accountManager.updateDeliveryAddress(deliveryAddress);
            }

            updateDeliveryAddressWrapper.setUpdateDataResult(dataResult);
            return updateDeliveryAddressWrapper;
        }).subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Loads the selected delivery address, sets its phone number and passes it to
     * updateOrderAndDeliveryAddress. If no address is selected, the null address is passed on as
     * it is.
     */
    public Flowable<DataResult<Void>> updateDeliveryAddressPhoneNumber(String phoneNumber) {
        return Flowable.fromCallable(() -> accountManager.getSelectedDeliveryAddress())
                       .flatMap(deliveryAddressDataResult -> {
                           DeliveryAddress deliveryAddress = deliveryAddressDataResult.getData();
                           if (deliveryAddress != null) {
                               deliveryAddress.phoneNumber = phoneNumber;
                           }
                           // The inner Flowable has its own schedulers, so the nested update also
                           // runs on io before the result returns to the main thread.
                           return updateOrderAndDeliveryAddress(deliveryAddress);
                       })
                       .subscribeOn(Schedulers.io())
                       .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Updates the current order's delivery address first and the saved address second. Only the
     * order update decides the returned result.
     */
    public Flowable<DataResult<Void>> updateOrderAndDeliveryAddress(DeliveryAddress deliveryAddress) {
        return Flowable.fromCallable(() -> {
            DataResult<Void> result = new DataResult<>();
            DataResult<Void> orderResult = orderManager.updateCurrentOrderDeliveryAddress(deliveryAddress);
            // A null order result, or any order error, becomes a single
            // DELIVERY_ORDER_PHONE_UPDATE_FAILED error. The order's own errors are not passed on.
            if (orderResult != null && CollectionUtils.isEmpty(orderResult.getErrors())) {
                // Order updated, now update the user's delivery address too
                accountManager.updateDeliveryAddress(deliveryAddress);
            } else {
                // Issue updating the order
                result.setErrors(ErrorUtil.getErrorList(new Error(ErrorCode.DELIVERY_ORDER_PHONE_UPDATE_FAILED, "")));
            }
            return result;
        }).subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread());
    }

    public Flowable<DataResult<DeliveryAddress>> getDeliveryAddress(String addressId) {
        return Flowable.fromCallable(() -> accountManager.getDeliveryAddress(addressId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Flowable<DataResult<DeliveryAddress>> getLastDeliveryAddress() {
        return Flowable.fromCallable(() -> accountManager.getLastDeliveryAddress())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Flowable<DataResult<Void>> deleteDeliveryAddress(String addressId, boolean isLoggedInUser) {
        // Deletion goes through RestaurantManager, together with the logged-in flag, rather than
        // through AccountManager.
        return Flowable.fromCallable(() -> restaurantManager.deleteDeliveryAddress(addressId, isLoggedInUser))
                       .subscribeOn(Schedulers.io())
                       .observeOn(AndroidSchedulers.mainThread());
    }

    public Flowable<DataResult<Integer>> getSavedDeliveryAddressCount() {
        return Flowable.fromCallable(() -> accountManager.getSavedDeliveryAddressCount())
                       .subscribeOn(Schedulers.io())
                       .observeOn(AndroidSchedulers.mainThread());
    }

    public Flowable<DataResult<Void>> registerDeviceId(String deviceId) {
        // Called by the push listener on each channel creation and update.
        return Flowable.fromCallable(() -> accountManager.registerDeviceId(deviceId))
                       .subscribeOn(Schedulers.io())
                       .observeOn(AndroidSchedulers.mainThread());
    }

    public boolean hasRegisteredDeviceId() {
        // Unlike the Flowable methods, this query and the ones after it run synchronously on the
        // calling thread.
        return accountManager.hasRegisteredDeviceId();
    }

    public boolean isGuestUser() {
        return accountManager.isGuestUser();
    }

    public boolean isLoggedIn() {
        return accountManager.isLoggedIn();
    }

    public boolean isGuestUserCreated() {
        return accountManager.isGuestUserCreated();
    }

    public String getSelectedDeliveryAddressId() {
        return accountManager.getSelectedDeliveryAddressId();
    }

    public boolean isEnrolledInLoyalty() {
        return accountManager.isEnrolledInLoyalty();
    }

    public boolean isEnrolledInGuacMode() {
        return accountManager.isEnrolledInGuacMode();
    }

    /**
     * Returns true only when the current order result has a null error list and data, is a
     * delivery order, and has a non-empty drop-off id equal to addressId, ignoring case. For
     * example, a drop-off id "A1" matches addressId "a1".
     */
    private boolean isOrderDeliveryAddress(String addressId) {
        DataResult<Order> currentOrderDataResult = orderManager.getCurrentOrder(false);
        boolean isOrderDeliveryAddress = false;

        // An error list, even an empty one, makes the method return false. The result itself is
        // not null-checked.
        if (currentOrderDataResult.getErrors() == null && currentOrderDataResult.getData() != null) {
            Order order = currentOrderDataResult.getData();
            String dropOffAddressId = null;
            if (OrderUtil.isDeliveryOrder(order)) {
                dropOffAddressId = order.getDelivery().getDropOffAddressId();
            }
            // A non-delivery order leaves the id null, so it lands here and returns false.
            if (StringUtils.isEmpty(dropOffAddressId)) {
                isOrderDeliveryAddress = false;
            } else if (dropOffAddressId.equalsIgnoreCase(addressId)) {
                isOrderDeliveryAddress = true;
            }
        }

        return isOrderDeliveryAddress;
    }
}
