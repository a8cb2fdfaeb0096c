/*
 * Drives the add, edit, select and remove flows for one delivery address, using the account, order
 * and restaurant repositories. Each operation subscribes to a repository stream, adds the
 * subscription to the base presenter's composite disposable, and reports to the view only while
 * one is attached. Adding chains into selecting: an added address is then saved as the selected
 * delivery, unless the add reported an expired pickup estimate. The guest flag from
 * AccountRepository picks the ActionType code sent with an address and which progress widget a
 * save shows.
 */
package com.bellavia.ordering.ui.feature.restaurant.delivery;

import android.location.Address;

import com.bellavia.ordering.model.order.Delivery;
import com.bellavia.ordering.model.order.Order;
import com.bellavia.ordering.model.result.DataResult;
import com.bellavia.ordering.model.user.DeliveryAddress;
import com.bellavia.ordering.model.user.ProfileInfo;
import com.bellavia.ordering.network.model.ErrorCode;
import com.bellavia.ordering.network.model.restaurant.delivery.AddDeliveryAddressWrapper;
import com.bellavia.ordering.network.model.restaurant.delivery.UpdateDeliveryAddressWrapper;
import com.bellavia.ordering.repository.AccountRepository;
import com.bellavia.ordering.repository.OrderRepository;
import com.bellavia.ordering.repository.PreferenceRepository;
import com.bellavia.ordering.repository.RestaurantRepository;
import com.bellavia.ordering.ui.feature.base.BasePresenter;
import com.bellavia.ordering.util.AddressUtil;
import com.bellavia.ordering.util.CollectionUtils;
import com.bellavia.ordering.util.StringUtils;

import io.reactivex.subscribers.DisposableSubscriber;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class DeliveryPresenter extends BasePresenter<DeliveryContract.View> implements DeliveryContract.Presenter {
    private AccountRepository accountRepository;
    private OrderRepository orderRepository;
    private RestaurantRepository restaurantRepository;
    private PreferenceRepository preferenceRepository;

    /**
     * Codes passed to showDeliveryAddress: guests get 1 for add and 2 for edit, signed-in users 3
     * for add and 4 for edit. The Type annotation is kept only in source and has no effect at
     * runtime.
     */
    public static class ActionType {
        static final int AUTHENTICATED_ADD_ADDRESS = 3;
        static final int AUTHENTICATED_EDIT_ADDRESS = 4;
        static final int GUEST_ADD_ADDRESS = 1;
        static final int GUEST_EDIT_ADDRESS = 2;

        @Retention(value = RetentionPolicy.SOURCE)
        @interface Type {
        }
    }

    public DeliveryPresenter(AccountRepository accountRepository, OrderRepository orderRepository, RestaurantRepository restaurantRepository, PreferenceRepository preferenceRepository) {
        this.accountRepository = accountRepository;
        this.orderRepository = orderRepository;
        this.restaurantRepository = restaurantRepository;
        this.preferenceRepository = preferenceRepository;
    }

    /**
     * Loads a stored address by id, so it always opens in an edit mode: 4 for a signed-in user, 2
     * for a guest.
     */
    public void getDeliveryAddress(String addressId) {
        getCompositeDisposable().add(this.accountRepository.getDeliveryAddress(addressId).subscribeWith(new DisposableSubscriber<DataResult<DeliveryAddress>>() {
            public void onComplete() {
            }

            public void onError(Throwable t) {
                if (isViewAttached()) {
                    // A stream failure has no server error list, so null is passed instead of
                    // errors.
                    getView().showErrors(null);
                }
            }

            public void onNext(DataResult<DeliveryAddress> result) {
                if (isViewAttached()) {
                    // Data is shown only when there are no errors and data is present. An empty
                    // error list with null data still goes to showErrors, with that empty list.
                    if (CollectionUtils.isEmpty(result.getErrors()) && result.getData() != null) {
                        getView().showDeliveryAddress(result.getData(), !accountRepository.isGuestUser() ? 4 : 2);
                    } else {
                        getView().showErrors(result.getErrors());
                    }
                }
            }
        }));

    }

    /**
     * Turns an Android Address into a new DeliveryAddress and opens it in an add mode, 3 for
     * signed-in users and 1 for guests. Nothing is stored by this call.
     */
    public void getDeliveryAddress(Address address) {
        if (isViewAttached()) {
            getView().showDeliveryAddress(AddressUtil.getDeliveryAddress(address), !this.accountRepository.isGuestUser() ? 3 : 1);
        }

    }

    /**
     * saveAddressToProfile goes to the repository and, together with the guest flag, decides which
     * progress UI showSaveProgress toggles. A returned address is handed on to
     * selectDeliveryAddress, which shows its own progress and ends in showAddSuccess.
     */
    public void addDeliveryAddress(final DeliveryAddress address, final boolean saveAddressToProfile) {
        getCompositeDisposable().add(this.accountRepository.addDeliveryAddress(address, saveAddressToProfile).subscribeWith(new DisposableSubscriber<AddDeliveryAddressWrapper>() {
            protected void onStart() {
                super.onStart();
                if (isViewAttached()) {
                    showSaveProgress(true, saveAddressToProfile);
                }

            }

            public void onComplete() {
            }

            public void onError(Throwable t) {
                if (isViewAttached()) {
                    showSaveProgress(false, saveAddressToProfile);
                    getView().showErrors(null);
                }
            }

            public void onNext(AddDeliveryAddressWrapper wrapper) {
                if (isViewAttached()) {
                    showSaveProgress(false, saveAddressToProfile);
                    DataResult<DeliveryAddress> dataResult = wrapper.getDeliveryAddressDataResult();
                    if (!CollectionUtils.isEmpty(dataResult.getErrors())) {
                        // Server errors go through handleEstimateErrors, so a client error in
                        // first place is shown as delivery unavailable.
                        handleEstimateErrors(dataResult.getErrors());
                    } else if (dataResult.getData() != null) {
                        // With an expired pickup estimate the address is reported as added but not
                        // selected, with false as the second argument; otherwise selection is
                        // attempted.
                        if (!wrapper.hasPickupExpiredEstimateError()) {
                            selectDeliveryAddress(dataResult.getData(), saveAddressToProfile);
                        } else {
                            getView().showAddSuccess(dataResult.getData(), false);
                        }

                    }
                }
            }
        }));
    }

    /**
     * Always passes true to the repository and toggles only the save progress, never the loading
     * indicator, whether or not the user is a guest.
     */
    public void updateDeliveryAddress(final DeliveryAddress address) {
        getCompositeDisposable().add(this.accountRepository.updateDeliveryAddress(address, true).subscribeWith(new DisposableSubscriber<UpdateDeliveryAddressWrapper>() {
            protected void onStart() {
                super.onStart();
                if (isViewAttached()) {
                    getView().showSaveProgress(true);
                }

            }

            public void onComplete() {
            }

            public void onError(Throwable t) {
                if (isViewAttached()) {
                    getView().showSaveProgress(false);
                    getView().showErrors(null);
                }
            }

            public void onNext(UpdateDeliveryAddressWrapper wrapper) {
                if (isViewAttached()) {
                    getView().showSaveProgress(false);
                    DataResult<Void> dataResult = wrapper.getUpdateDataResult();
                    // An expired pickup estimate counts as success even when errors came back, so
                    // the view is told the update succeeded. Only other errors reach
                    // handleEstimateErrors.
                    if (CollectionUtils.isEmpty(dataResult.getErrors()) || wrapper.hasPickupExpiredEstimateError()) {
                        getView().showUpdateSuccess();
                    } else {
                        handleEstimateErrors(dataResult.getErrors());
                    }

                }
            }
        }));
    }

    /**
     * Saves the address id as the restaurant's selected delivery. Every outcome ends in
     * showAddSuccess, because the add has already happened. The second argument is true only when
     * the save returned no errors; it is false on server errors and on a stream failure.
     */
    public void selectDeliveryAddress(final DeliveryAddress deliveryAddress, final boolean addToProfile) {
        getCompositeDisposable().add(this.restaurantRepository.saveSelectedDelivery(deliveryAddress.realmGet$addressId()).subscribeWith(new DisposableSubscriber<DataResult<Void>>() {
            protected void onStart() {
                super.onStart();
                if (isViewAttached()) {
                    showSaveProgress(true, addToProfile);
                }

            }

            public void onComplete() {
            }

            public void onError(Throwable e) {
                if (isViewAttached()) {
                    showSaveProgress(false, addToProfile);
                    getView().showAddSuccess(deliveryAddress, false);
                }
            }

            public void onNext(DataResult<Void> result) {
                if (isViewAttached()) {
                    showSaveProgress(false, addToProfile);
                    if (!CollectionUtils.isEmpty(result.getErrors())) {
                        getView().showAddSuccess(deliveryAddress, false);
                    } else {
                        getView().showAddSuccess(deliveryAddress, true);
                    }

                }
            }
        }));
    }

    /**
     * Deletes with false as the repository's second argument and uses the general loading
     * indicator. Only a result with no errors calls showRemoveSuccess; anything else shows errors.
     */
    public void removeDeliveryAddress(String addressId) {
        getCompositeDisposable().add(this.accountRepository.deleteDeliveryAddress(addressId, false).subscribeWith(new DisposableSubscriber<DataResult<Void>>() {
            protected void onStart() {
                super.onStart();
                if (isViewAttached()) {
                    getView().showLoadingIndicator(true);
                }

            }

            public void onComplete() {
            }

            public void onError(Throwable t) {
                if (isViewAttached()) {
                    getView().showLoadingIndicator(false);
                    getView().showErrors(null);
                }
            }

            public void onNext(DataResult<Void> result) {
                if (isViewAttached()) {
                    getView().showLoadingIndicator(false);
                    if (CollectionUtils.isEmpty(result.getErrors())) {
                        getView().showRemoveSuccess();
                    } else {
                        getView().showErrors(result.getErrors());
                    }

                }
            }
        }));
    }

    /**
     * Passes the saved-address count to the view's updateConfirmButtonState; a result with errors
     * shows them instead.
     */
    public void getSavedDeliveryAddressCount() {
        getCompositeDisposable().add(this.accountRepository.getSavedDeliveryAddressCount().subscribeWith(new DisposableSubscriber<DataResult<Integer>>() {
            public void onComplete() {
            }

            public void onError(Throwable t) {
                if (isViewAttached()) {
                    getView().showErrors(null);
                }
            }

            public void onNext(DataResult<Integer> result) {
                if (isViewAttached()) {
                    if (CollectionUtils.isEmpty(result.getErrors())) {
                        getView().updateConfirmButtonState(result.getData().intValue());
                    } else {
                        getView().showErrors(result.getErrors());
                    }

                }
            }
        }));
    }

    /**
     * Fetches profile info with false as the repository flag. The view is updated only when both
     * the result and its data are non-null; failures and empty results leave the view as it was.
     */
    public void getProfileInfo() {
        getCompositeDisposable().add(this.accountRepository.getProfileInfo(
                false).subscribeWith(
                new DisposableSubscriber<DataResult<ProfileInfo>>() {

                    @Override
                    public void onNext(DataResult<ProfileInfo> dataResult) {
                        if (!isViewAttached())
                            return;
                        if (dataResult != null && dataResult.getData() != null) {
                            ProfileInfo data = dataResult.getData();
                            getView().updateProfileData(data);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * Decides whether removal is offered for addressId by comparing it with the current order's
     * drop-off address and with the account's selected address.
     */
    public void isRemoveDeliveryEnabled(final String addressId) {
        getCompositeDisposable().add(this.orderRepository.getCurrentOrder(false).subscribeWith(new DisposableSubscriber<DataResult<Order>>() {
            public void onComplete() {
            }

            public void onError(Throwable t) {
            }

            public void onNext(DataResult<Order> orderDataResult) {
                Delivery delivery;
                if (orderDataResult.getData() != null) {
                    delivery = (orderDataResult.getData()).getDelivery();
                } else {
                    delivery = null;
                }

                // Both comparisons ignore case. If the current order drops off at "A1", addressId
                // "a1" gives false. With no order, no delivery or an empty drop-off id the first
                // test passes, and the address is then removable unless it is the selected one.
                boolean isRemovable = delivery == null || StringUtils.isEmpty(delivery.getDropOffAddressId()) || !delivery.getDropOffAddressId().equalsIgnoreCase(addressId);
                isRemovable = isRemovable && !addressId.equalsIgnoreCase(accountRepository.getSelectedDeliveryAddressId());
                getView().showRemoveDelivery(isRemovable);
            }
        }));
    }

    public boolean isGuestUser() {
        return this.accountRepository.isGuestUser();
    }

    /**
     * Signed-in users adding without saving to the profile see the general loading indicator.
     * Guests, and anyone saving to the profile, see the save progress; for example, a guest with
     * addToProfile false still gets showSaveProgress.
     */
    private void showSaveProgress(boolean show, boolean addToProfile) {
        if (!isGuestUser() && !addToProfile) {
            getView().showLoadingIndicator(show);
        } else {
            getView().showSaveProgress(show);
        }

    }

    /**
     * Only the first error's code is checked, and it is rewritten in place, so the view receives
     * the caller's own list, changed. An empty or null list is passed to showErrors as it is.
     */
    private void handleEstimateErrors(List<com.bellavia.ordering.network.model.Error> errors) {
        if (!CollectionUtils.isEmpty(errors)) {
            // A client error on the estimate means the address can't be delivered to
            switch (errors.get(0).getCode()) {
                case CLIENT_ERROR:
                    (errors.get(0)).setCode(ErrorCode.DELIVERY_UNAVAILABLE);
                    break;
            }

            getView().showErrors(errors);
        } else {
            getView().showErrors(errors);
        }
    }

    public void start() {
    }
}
