/*
 * Declares the pickup checkout screen's presenter and view interfaces on top of the shared
 * checkout contract. The presenter loads pickup times, validates a selected time and can remove
 * delivery from the order. The view shows or hides restaurant and pickup-time states, loading
 * indicators, a free-meal state and the order total.
 */
package com.bellavia.ordering.ui.feature.checkout;

import com.bellavia.ordering.model.payment.PickupTime;
import com.bellavia.ordering.model.restaurant.Restaurant;
import com.bellavia.ordering.ui.feature.checkout.base.BaseCheckoutContract;

import java.util.List;

public abstract class CheckoutPickupContract {

    public interface Presenter extends BaseCheckoutContract.Presenter<View> {
        void getPickupTimes();

        boolean isPickupTimeValid(String selectedPickupTime);

        void removeDeliveryFromOrder();
    }

    public interface View extends BaseCheckoutContract.View {
        void clearSelectedPickupTime();

        void showRestaurantSelected(Restaurant restaurant);

        void hideRestaurantViews();

        void showRestaurantLoadingIndicator(boolean show);

        void showRestaurantInfo(Restaurant restaurant);

        void showRestaurantUnavailable();

        void showFreeMeal();

        /**
         * Redeclares the base view's order total method in this view.
         */
        @Override
        void showOrderTotal(double orderTotal);

        void showPickupTimes(List<PickupTime> pickupTimes);

        void showPickupTimesLoadingIndicator(boolean show);

        void showNoTimesAvailable();

        void hidePickupTimeViews();

        void selectDelivery();
    }
}
