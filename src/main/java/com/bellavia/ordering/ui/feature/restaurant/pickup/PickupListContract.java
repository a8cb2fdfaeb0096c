/*
 * Pairs the pickup list screen's view and presenter interfaces: the view receives the combined
 * recent and favorite restaurant list and the loading state, and the presenter exposes the account
 * and order flags used to set up that list.
 */
package com.bellavia.ordering.ui.feature.restaurant.pickup;

import com.bellavia.ordering.model.restaurant.Restaurant;
import com.bellavia.ordering.ui.feature.base.Contract;

import java.util.List;

public abstract class PickupListContract {
  public interface View extends Contract.View {
    void showRecentAndFavoriteRestaurants(List<Restaurant> list);

    void showLoadingIndicator(boolean addingRestaurant);
  }

  public interface Presenter extends Contract.Presenter<View> {
    boolean isGuestUser();

    boolean isDelivery();

    int getCurrentRestaurantId();
  }
}
