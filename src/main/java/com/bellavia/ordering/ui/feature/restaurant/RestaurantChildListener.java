/*
 * Callbacks a search-details child uses to reach its parent. They read restaurants, delivery
 * addresses and search state, open detail views, change favorites, check delivery, and report
 * sheet expansion and collapse.
 */
package com.bellavia.ordering.ui.feature.restaurant;

import com.bellavia.ordering.model.restaurant.Restaurant;
import com.bellavia.ordering.model.user.DeliveryAddress;

import java.util.List;

public interface RestaurantChildListener {
	List<Restaurant> getRestaurants();
	Restaurant getSelectedRestaurants();
	List<DeliveryAddress> getDeliveryAddresses();
	DeliveryAddress getSelectedDeliveryAddress();
	String getSearchTitle();
	void showRestaurantDetails(Restaurant restaurant, boolean animateBack);
	void showDeliveryAddressDetails(DeliveryAddress address);
	void resetSearch();
	void onCameraMoveStarted();
	void favoriteRestaurant(int id);
	void unfavoriteRestaurant(int id, String reason);
	void checkDeliveryAvailability(boolean isFromSearch, double latitude, double longitude);
	/**
	 * As BaseSearchDetailsFragment calls it, heightPx is the chosen peek height and detailsType is
	 * a FragmentType constant.
	 */
	void onDetailsExpanded(int heightPx, int detailsType);
	void onDetailsCollapsed(int detailsType);
}
