/*
 * Declares the restaurant details screen's contract by combining the shared search-details and
 * Epop contracts. The view adds a callback for when a restaurant has been saved, and the presenter
 * adds saving the selected restaurant and a guest-user check.
 */
package com.bellavia.ordering.ui.feature.restaurant.pickup;

import com.bellavia.ordering.model.restaurant.Restaurant;
import com.bellavia.ordering.ui.feature.epops.EpopContract;
import com.bellavia.ordering.ui.feature.restaurant.BaseSearchDetailsContract;

public abstract class RestaurantDetailsContract {
  public interface View extends BaseSearchDetailsContract.View, EpopContract.View {
    void restaurantSaved();
  }

  public interface Presenter extends BaseSearchDetailsContract.Presenter<View>, EpopContract.Presenter {
    void saveSelectedRestaurant(Restaurant currentRestaurant);

    boolean isGuestUser();
  }
}
