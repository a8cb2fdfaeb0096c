/*
 * Event pairing an int restaurantId with a favoriteName taken from the constructor's name
 * argument. RestaurantBus.restaurantUnfavoriteConfirmed posts it.
 */
package com.bellavia.ordering.model.event.restaurant;

import com.bellavia.ordering.model.event.Event;

public class RestaurantUnfavoriteConfirmedEvent implements Event {
    public int restaurantId;
    public String favoriteName;

    public RestaurantUnfavoriteConfirmedEvent(int restaurantId, String name) {
        this.restaurantId = restaurantId;
        favoriteName = name;
    }
}
