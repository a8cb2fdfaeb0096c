/*
 * Declares the interfaces for restaurant search, split into a View that shows results, delivery
 * addresses and loading state and a Presenter bound to that View through the base contract. The
 * Presenter takes a search as coordinates, an Address, a geocoded result, a text query or a place
 * id, and the View receives outcomes through its show methods.
 */
package com.bellavia.ordering.ui.feature.restaurant;

import android.location.Address;
import android.location.Location;

import com.bellavia.ordering.model.restaurant.GeocodedSearchResult;
import com.bellavia.ordering.model.restaurant.Restaurant;
import com.bellavia.ordering.model.user.DeliveryAddress;
import com.bellavia.ordering.ui.feature.base.Contract;

import java.util.List;

/**
 * Abstract and memberless, so it serves only to group the two nested interfaces.
 */
public abstract class RestaurantSearchContract {

    public interface View extends Contract.PresenterView {

        void resetSavedDeliveryAddressList();

        void showDeliveryAvailable(List<Restaurant> restaurants, Address deliveryAddress,
                                   Location selectedRestaurantCluster, boolean restaurantFound);

        /**
         * Same first three parameters as the available case; the final flag here reports that no
         * address was selected rather than whether a restaurant was found.
         */
        void showDeliveryUnAvailable(List<Restaurant> restaurants, Address deliveryAddress,
                                     Location selectedRestaurantCluster, boolean noAddressSelected);

        void showNearbyRestaurants(List<Restaurant> restaurants);

        void showQueriedRestaurants(List<Restaurant> restaurants, Location selectedRestaurantCluster);

        void showSelectedSearchResult(GeocodedSearchResult searchResult);

        void updateRestaurant(Restaurant restaurant);

        void showDeliveryAddress(DeliveryAddress deliveryAddress);

        void showDeliveryAddressList(List<DeliveryAddress> addressList);

        void showLoadingIndicator(boolean show);
    }

    public interface Presenter extends Contract.Presenter<View> {

        void searchRestaurantsForLocation(double latitude, double longitude);

        /**
         * These three overloads take one location as an Address, raw coordinates or a geocoded
         * result.
         */
        void getDeliveryAndPickupInfo(Address address, boolean searchDelivery);

        void getDeliveryAndPickupInfo(double latitude, double longitude, boolean searchDelivery);

        void getDeliveryAndPickupInfo(GeocodedSearchResult searchResult, boolean searchDelivery);

        void getPickupLocations(double latitude, double longitude, boolean searchDelivery);

        void getPickupLocations(String query);

        void favoriteRestaurant(int restaurantId, String customerId);

        void unfavoriteRestaurant(int restaurantId);

        void getDeliveryAddressList(String customerId);

        void geocodeSelectedSearchResult(String placeId);

        boolean isLoggedIn();

        /**
         * Overload with no customer id, beside the one that takes it.
         */
        void getDeliveryAddressList();
    }
}
