/*
 * Checks whether delivery is available to an address and saves the address the user picks. Both
 * operations subscribe to repository streams with DisposableSubscribers held in the composite
 * disposable. Each one shows progress in onStart, hides it on any item or error, and touches the
 * view only while one is attached. Estimates choose between showDeliveryAvailable and
 * showDeliveryUnavailable; a saved selection ends in deliveryAddressSelected unless errors come
 * back.
 */
package com.bellavia.ordering.ui.feature.restaurant.delivery;

import com.bellavia.ordering.model.result.DataResult;
import com.bellavia.ordering.model.user.DeliveryAddress;
import com.bellavia.ordering.network.model.restaurant.delivery.DeliveryEstimate;
import com.bellavia.ordering.repository.PreferenceRepository;
import com.bellavia.ordering.repository.RestaurantRepository;
import com.bellavia.ordering.ui.feature.base.BasePresenter;
import com.bellavia.ordering.util.CollectionUtils;

import io.reactivex.subscribers.DisposableSubscriber;

public class DeliveryDetailsPresenter extends BasePresenter<DeliveryDetailsContract.View> implements DeliveryDetailsContract.Presenter {

    private RestaurantRepository restaurantRepository;
    private PreferenceRepository preferenceRepository;

    public DeliveryDetailsPresenter(RestaurantRepository restaurantRepository,
                                    PreferenceRepository preferenceRepository) {
        this.restaurantRepository = restaurantRepository;
        this.preferenceRepository = preferenceRepository;
    }

    /**
     * Does nothing; work begins when the view calls getDeliveryEstimates or
     * selectedDeliveryAddress.
     */
    @Override
    public void start() {

    }

    @Override
    public void selectedDeliveryAddress(DeliveryAddress deliveryAddress) {
        // Only the addressId is sent to the repository; deliveryAddress must be non-null because
        // realmGet$addressId is called on it directly.
        getCompositeDisposable().add(restaurantRepository.saveSelectedDelivery(deliveryAddress.realmGet$addressId())
                .subscribeWith(new DisposableSubscriber<DataResult<Void>>() {

                    @Override
                    protected void onStart() {
                        // super.onStart() keeps DisposableSubscriber's unbounded request to
                        // upstream, without which no item would arrive.
                        super.onStart();
                        if (isViewAttached()) {
                            getView().showProgress(true);
                        }
                    }

                    @Override
                    public void onNext(DataResult<Void> dataResult) {
                        if (isViewAttached()) {
                            getView().showProgress(false);
                            // Success needs only an empty error list, since the data type is Void.
                            if (!CollectionUtils.isEmpty(dataResult.getErrors())) {
                                getView().showErrors(dataResult.getErrors());
                            } else {
                                // On the fragment, this shows the delivering-to toast and finishes
                                // the host activity.
                                getView().deliveryAddressSelected();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (isViewAttached()) {
                            getView().showProgress(false);
                            // A thrown failure has no error list, so null is passed to showErrors.
                            getView().showErrors(null);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                }));
    }

    @Override
    public void getDeliveryEstimates(DeliveryAddress deliveryAddress) {
        // The address is converted with toAddress() before the request, so deliveryAddress must be
        // non-null.
        getCompositeDisposable().add(restaurantRepository.getDeliveryEstimates(deliveryAddress.toAddress())
                .subscribeWith(new DisposableSubscriber<DataResult<DeliveryEstimate>>() {

                    @Override
                    protected void onStart() {
                        super.onStart();
                        if (isViewAttached()) {
                            getView().showProgress(true);
                        }
                    }

                    @Override
                    public void onNext(DataResult<DeliveryEstimate> dataResult) {
                        if (isViewAttached()) {
                            getView().showProgress(false);
                            // Delivery counts as available only with no errors and non-null data.
                            // An empty error list with null data, or any error list, shows the
                            // unavailable state rather than an error message.
                            if (CollectionUtils.isEmpty(dataResult.getErrors()) && dataResult.getData() != null) {
                                getView().showDeliveryAvailable();
                            } else {
                                getView().showDeliveryUnavailable();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (isViewAttached()) {
                            getView().showProgress(false);
                            // A thrown failure shows errors but leaves the available and
                            // unavailable views as they were.
                            getView().showErrors(null);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                }));
    }
}
