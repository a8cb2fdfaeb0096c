/*
 * Pairs a presenter and a view interface for restaurant lookup in the retro credit flow. The
 * Presenter is tied to RetroCreditRestaurantView through Contract.Presenter's type parameter and
 * takes zip codes for lookups, stored data and cached results. The view shows a loading state, a
 * restaurant list or a no-selection result.
 */
package com.bellavia.ordering.ui.feature.account.retrocredit;

import com.bellavia.ordering.model.restaurant.Restaurant;
import com.bellavia.ordering.ui.feature.base.Contract;

import java.util.List;

public class RetroCreditRestaurantContract {

    public interface Presenter extends Contract.Presenter<RetroCreditRestaurantView> {

        List<Restaurant> getRestaurantsSearchResults();

        String getPreviousZipCode();

        void getRestaurantsInfo(String zipCode);

        void setRestaurantData(List<Restaurant> restaurantsResponse, String zipCode);

        List<Restaurant> getCachedRestaurantsSearchResults(String zipCode);
    }

    public interface RetroCreditRestaurantView extends Contract.View {

        void showLoadingIndicator(boolean enabled);

        void showRestaurantsResults(List<Restaurant> restaurantList);

        void showNoRestaurantSelectedResults();
    }
}
